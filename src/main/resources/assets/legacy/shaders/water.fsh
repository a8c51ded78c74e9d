#version 120

// The block atlas (unit 0) and the lightmap (unit 1).
uniform sampler2D Sampler0;
uniform sampler2D Sampler2;
// Distance at which the terrain fog starts; water turns opaque towards it.
uniform float fadeDistance;
// GL_FOG_MODE: GL_LINEAR (9729), GL_EXP (2048) or GL_EXP2 (2049).
uniform int fogMode;

varying vec2 texCoord0;
varying vec2 texCoord2;
varying vec4 vertexColor;
varying float vertexDistance;

void main() {
    vec4 color = texture2D(Sampler0, texCoord0) * vertexColor * texture2D(Sampler2, texCoord2);
    if (fadeDistance > 0.0) color.a = mix(color.a, 1.0, clamp(vertexDistance / fadeDistance, 0.0, 1.0));

    float fog;
    if (fogMode == 2048) fog = exp(-gl_Fog.density * vertexDistance);
    else if (fogMode == 2049) fog = exp(-pow(gl_Fog.density * vertexDistance, 2.0));
    else fog = (gl_Fog.end - vertexDistance) * gl_Fog.scale;
    gl_FragColor = vec4(mix(gl_Fog.color.rgb, color.rgb, clamp(fog, 0.0, 1.0)), color.a);
}
