// Stand-in for the LiquidFun Java binding (com.google.fpl.liquidfun), which no registry serves.
// A replacement written for this project: only the members the app calls. Bodies, fixtures and
// shapes are handed on to jbox2d (org.jbox2d); particles are solved by ParticleSystem against the
// jbox2d fixtures. It also supplies the two library files the app loads, libliquidfun.so and
// libliquidfun_jni.so: the build (tools/prepare.py) copies the JDK's own lib/libsyslookup.so, which
// holds no code of its own, under those names into target/native, the tests' java.library.path.
package com.google.fpl.liquidfun;

public class FixtureDef {
    private Shape shape;
    private float density = 0f;
    private float friction = 0.2f;
    private float restitution = 0f;

    public Shape getShape() {
        return shape;
    }

    public void setShape(Shape shape) {
        this.shape = shape;
    }

    public float getDensity() {
        return density;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public float getFriction() {
        return friction;
    }

    public void setFriction(float friction) {
        this.friction = friction;
    }

    public float getRestitution() {
        return restitution;
    }

    public void setRestitution(float restitution) {
        this.restitution = restitution;
    }
}
