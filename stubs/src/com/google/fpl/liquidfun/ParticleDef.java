// Stand-in for the LiquidFun Java binding (com.google.fpl.liquidfun), which no registry serves.
// A replacement written for this project: only the members the app calls. Bodies, fixtures and
// shapes are handed on to jbox2d (org.jbox2d); particles are solved by ParticleSystem against the
// jbox2d fixtures. It also supplies the two library files the app loads, libliquidfun.so and
// libliquidfun_jni.so: the build (tools/prepare.py) copies the JDK's own lib/libsyslookup.so, which
// holds no code of its own, under those names into target/native, the tests' java.library.path.
package com.google.fpl.liquidfun;

public class ParticleDef {
    private Vec2 position = new Vec2(0f, 0f);

    public Vec2 getPosition() {
        return position;
    }

    public void setPosition(Vec2 position) {
        this.position = position;
    }
}
