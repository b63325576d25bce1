#version 150

uniform sampler2D InSampler;

// Written by ClientTemporalShaderHelper each frame: progress and border width of the square wave
// (0 to 1 from the screen's centre to its edge), two unused floats, then the wave colour.
layout(std140) uniform SquareConfig {
    float Progress;
    float BorderWidth;
    vec2 Unused;
    vec3 WaveColor;
};

in vec2 texCoord;

out vec4 fragColor;

void main() {
    vec4 color = texture(InSampler, texCoord);
    float gray = dot(color.rgb, vec3(0.299, 0.587, 0.114));
    vec3 tinted = mix(color.rgb, vec3(gray), 0.85);
    float dist = max(abs(texCoord.x - 0.5), abs(texCoord.y - 0.5)) * 2.0;
    vec3 result = dist <= Progress ? tinted : color.rgb;
    if (BorderWidth > 0.0 && abs(dist - Progress) < BorderWidth) {
        result = WaveColor;
    }
    fragColor = vec4(result, color.a);
}
