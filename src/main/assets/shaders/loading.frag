#ifdef GL_ES
precision mediump float;
#endif
uniform float time;
uniform float progress;
uniform vec2 resolution;
varying vec4 v_color;
varying vec2 v_uv;
void main(){
float h=max(0.008,6.0/max(resolution.y,1.0));
float bar=step(abs(v_uv.y-0.5),h)*step(0.2,v_uv.x)*step(v_uv.x,0.8);
float fill=step(v_uv.x,0.2+0.6*clamp(progress,0.0,1.0));
float s=0.5+0.5*sin(v_uv.x*40.0-time*6.2832);
vec3 c=mix(vec3(0.1,0.11,0.14),mix(vec3(0.25,0.27,0.3),mix(vec3(0.0,0.6,0.53),vec3(0.5,0.9,0.85),0.3*s),fill),bar);
gl_FragColor=vec4(c,1.0)*v_color;
}
