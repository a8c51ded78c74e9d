#version 120

// The copied frame, on texture unit 0.
uniform sampler2D Sampler0;
// Above 1 brightens, below 1 darkens.
uniform float gamma;

varying vec2 texCoord;

void main() {
    vec4 color = texture2D(Sampler0, texCoord);
    gl_FragColor = vec4(pow(color.rgb, vec3(1.0 / gamma)), 1.0);
}
