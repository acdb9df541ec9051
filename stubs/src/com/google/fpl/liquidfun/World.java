// Stand-in for the LiquidFun Java binding (com.google.fpl.liquidfun), which no registry serves.
// A replacement written for this project: only the members the app calls. Bodies, fixtures and
// shapes are handed on to jbox2d (org.jbox2d); particles are solved by ParticleSystem against the
// jbox2d fixtures. It also supplies the two library files the app loads, libliquidfun.so and
// libliquidfun_jni.so: the build (tools/prepare.py) copies the JDK's own lib/libsyslookup.so, which
// holds no code of its own, under those names into target/native, the tests' java.library.path.
package com.google.fpl.liquidfun;

import java.util.ArrayList;
import java.util.List;

public class World {
    final org.jbox2d.dynamics.World world;
    private final List<ParticleSystem> particleSystems = new ArrayList<>();

    public World(float gravityX, float gravityY) {
        world = new org.jbox2d.dynamics.World(new org.jbox2d.common.Vec2(gravityX, gravityY));
    }

    public Body createBody(BodyDef def) {
        org.jbox2d.dynamics.BodyDef bodyDef = new org.jbox2d.dynamics.BodyDef();
        bodyDef.type = def.getType().jbox2dType;
        bodyDef.position.set(def.getPosition().x, def.getPosition().y);
        return new Body(world.createBody(bodyDef));
    }

    public ParticleSystem createParticleSystem(ParticleSystemDef def) {
        ParticleSystem system = new ParticleSystem(world, def.getRadius());
        particleSystems.add(system);
        return system;
    }

    public void setGravity(float gravityX, float gravityY) {
        world.setGravity(new org.jbox2d.common.Vec2(gravityX, gravityY));
    }

    /**
     * Advances particles by timeStep in particleIterations equal sub-steps, then the bodies by
     * timeStep in jbox2d with the given velocity and position iterations.
     */
    public void step(float timeStep, int velocityIterations, int positionIterations, int particleIterations) {
        for (ParticleSystem system : particleSystems) {
            system.solve(timeStep, particleIterations);
        }
        world.step(timeStep, velocityIterations, positionIterations);
    }
}
