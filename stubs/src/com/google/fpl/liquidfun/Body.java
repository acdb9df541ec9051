// Stand-in for the LiquidFun Java binding (com.google.fpl.liquidfun), which no registry serves.
// A replacement written for this project: only the members the app calls. Bodies, fixtures and
// shapes are handed on to jbox2d (org.jbox2d); particles are solved by ParticleSystem against the
// jbox2d fixtures. It also supplies the two library files the app loads, libliquidfun.so and
// libliquidfun_jni.so: the build (tools/prepare.py) copies the JDK's own lib/libsyslookup.so, which
// holds no code of its own, under those names into target/native, the tests' java.library.path.
package com.google.fpl.liquidfun;

public class Body {
    final org.jbox2d.dynamics.Body body;

    Body(org.jbox2d.dynamics.Body body) {
        this.body = body;
        body.setUserData(this);
    }

    /** The next body of the world's body list, or null after the last one. */
    public Body getNext() {
        org.jbox2d.dynamics.Body next = body.getNext();
        return next == null ? null : (Body) next.getUserData();
    }

    public void setTransform(float positionX, float positionY, float angle) {
        body.setTransform(new org.jbox2d.common.Vec2(positionX, positionY), angle);
    }

    public void createFixture(FixtureDef def) {
        org.jbox2d.dynamics.FixtureDef fixtureDef = new org.jbox2d.dynamics.FixtureDef();
        fixtureDef.shape = def.getShape().jbox2dShape();
        fixtureDef.density = def.getDensity();
        fixtureDef.friction = def.getFriction();
        fixtureDef.restitution = def.getRestitution();
        body.createFixture(fixtureDef);
    }
}
