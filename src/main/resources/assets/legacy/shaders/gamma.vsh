#version 120

// The quad comes in clip coordinates (corners at -1 and 1), so it covers the viewport as it is;
// the frame copy is sampled at the matching place.
varying vec2 texCoord;

void main() {
    gl_Position = vec4(gl_Vertex.xy, 0.0, 1.0);
    texCoord = gl_Vertex.xy * 0.5 + 0.5;
}
