#version 120

// Water drawn with the fixed-function matrices: block atlas coordinates on unit 0, lightmap
// coordinates on unit 1.
varying vec2 texCoord0;
varying vec2 texCoord2;
varying vec4 vertexColor;
varying float vertexDistance;

void main() {
    vec4 position = gl_ModelViewMatrix * gl_Vertex;
    gl_Position = gl_ProjectionMatrix * position;
    texCoord0 = (gl_TextureMatrix[0] * gl_MultiTexCoord0).xy;
    texCoord2 = (gl_TextureMatrix[1] * gl_MultiTexCoord1).xy;
    vertexColor = gl_Color;
    vertexDistance = length(position.xyz);
}
