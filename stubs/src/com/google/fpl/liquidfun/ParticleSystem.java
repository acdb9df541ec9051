// Stand-in for the LiquidFun Java binding (com.google.fpl.liquidfun), which no registry serves.
// A replacement written for this project: only the members the app calls. Bodies, fixtures and
// shapes are handed on to jbox2d (org.jbox2d); particles are solved by ParticleSystem against the
// jbox2d fixtures. It also supplies the two library files the app loads, libliquidfun.so and
// libliquidfun_jni.so: the build (tools/prepare.py) copies the JDK's own lib/libsyslookup.so, which
// holds no code of its own, under those names into target/native, the tests' java.library.path.
package com.google.fpl.liquidfun;

import java.util.Arrays;
import org.jbox2d.collision.AABB;
import org.jbox2d.collision.RayCastInput;
import org.jbox2d.collision.RayCastOutput;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Rot;
import org.jbox2d.common.Transform;
import org.jbox2d.dynamics.Fixture;

/**
 * Water particles of one radius, solved here: jbox2d 2.2.1.1, the version on the class path, has
 * no particle system. Each sub-step: gravity; contacts between particles closer than a
 * diameter and between particles and jbox2d polygon fixtures, weighted 1 - distance / diameter;
 * a pressure that pushes apart particles whose summed contact weight passes 1; damping of the
 * approaching part of contact velocities; a speed cap of one diameter per sub-step; a ray cast
 * along each move near a fixture so that no particle passes through one. Particles keep their
 * index for as long as the system lives.
 */
public class ParticleSystem {
    private static final float PRESSURE_STRENGTH = 0.05f;
    private static final float DAMPING_STRENGTH = 1.0f;
    private static final float MIN_WEIGHT = 1.0f;
    private static final float MAX_WEIGHT = 5.0f;
    /** How far from a fixture's surface a particle stopped by it is put. */
    private static final float SURFACE_GAP = 0.005f;
    private static final int[][] HALF_NEIGHBOURHOOD = {{0, 0}, {1, -1}, {1, 0}, {1, 1}, {0, 1}};

    private final org.jbox2d.dynamics.World world;
    private final float diameter;

    private int count;
    private float[] positionX = new float[256];
    private float[] positionY = new float[256];
    private float[] velocityX = new float[256];
    private float[] velocityY = new float[256];
    private float[] weight = new float[256];
    private float[] pressure = new float[256];

    // Particles by grid cell (a cell is a diameter wide): an open-addressing table of cells, each
    // holding the head of a list chained through cellNext.
    private int[] cellX = new int[256];
    private int[] cellY = new int[256];
    private int[] cellNext = new int[256];
    private long[] tableKeys = new long[512];
    private int[] tableHeads = new int[512];

    private int contactCount;
    private int[] contactA = new int[1024];
    private int[] contactB = new int[1024];
    private float[] contactWeight = new float[1024];
    private float[] contactNormalX = new float[1024];
    private float[] contactNormalY = new float[1024];

    // Particles within reach of a fixture; those closer than a diameter are body contacts, with a
    // normal out of the fixture and the fixture's velocity at the particle.
    private int nearCount;
    private int[] nearParticle = new int[256];
    private Fixture[] nearFixture = new Fixture[256];
    private boolean[] nearTouches = new boolean[256];
    private float[] nearWeight = new float[256];
    private float[] nearNormalX = new float[256];
    private float[] nearNormalY = new float[256];
    private float[] nearBodyVelocityX = new float[256];
    private float[] nearBodyVelocityY = new float[256];

    private final AABB aabb = new AABB();
    private final RayCastInput rayInput = new RayCastInput();
    private final RayCastOutput rayOutput = new RayCastOutput();
    private final org.jbox2d.common.Vec2 worldPoint = new org.jbox2d.common.Vec2();
    private final org.jbox2d.common.Vec2 localPoint = new org.jbox2d.common.Vec2();
    private final org.jbox2d.common.Vec2 localNormal = new org.jbox2d.common.Vec2();
    private final org.jbox2d.common.Vec2 worldNormal = new org.jbox2d.common.Vec2();
    private final org.jbox2d.common.Vec2 bodyVelocity = new org.jbox2d.common.Vec2();

    ParticleSystem(org.jbox2d.dynamics.World world, float radius) {
        this.world = world;
        this.diameter = 2f * radius;
    }

    /** Adds a particle at rest; returns its index. */
    public int createParticle(ParticleDef def) {
        if (count == positionX.length) {
            int size = count * 2;
            positionX = Arrays.copyOf(positionX, size);
            positionY = Arrays.copyOf(positionY, size);
            velocityX = Arrays.copyOf(velocityX, size);
            velocityY = Arrays.copyOf(velocityY, size);
            weight = new float[size];
            pressure = new float[size];
            cellX = new int[size];
            cellY = new int[size];
            cellNext = new int[size];
            tableKeys = new long[size * 2];
            tableHeads = new int[size * 2];
        }
        positionX[count] = def.getPosition().x;
        positionY[count] = def.getPosition().y;
        velocityX[count] = 0f;
        velocityY[count] = 0f;
        return count++;
    }

    public int getParticleCount() {
        return count;
    }

    public float getParticlePositionX(int index) {
        return positionX[index];
    }

    public float getParticlePositionY(int index) {
        return positionY[index];
    }

    public void setParticleVelocity(int index, float velocityX, float velocityY) {
        this.velocityX[index] = velocityX;
        this.velocityY[index] = velocityY;
    }

    void solve(float timeStep, int iterations) {
        if (count == 0 || timeStep <= 0f || diameter <= 0f) return;
        int steps = Math.max(1, iterations);
        float dt = timeStep / steps;
        for (int i = 0; i < steps; i++) subStep(dt);
    }

    private void subStep(float dt) {
        org.jbox2d.common.Vec2 gravity = world.getGravity();
        for (int i = 0; i < count; i++) {
            velocityX[i] += dt * gravity.x;
            velocityY[i] += dt * gravity.y;
        }
        findContacts();
        findFixturesNear();
        float criticalVelocity = diameter / dt;
        solvePressure(criticalVelocity);
        solveDamping();
        for (int i = 0; i < count; i++) {
            float speedSquared = velocityX[i] * velocityX[i] + velocityY[i] * velocityY[i];
            if (speedSquared > criticalVelocity * criticalVelocity) {
                float scale = criticalVelocity / (float) Math.sqrt(speedSquared);
                velocityX[i] *= scale;
                velocityY[i] *= scale;
            }
        }
        solveCollisions(dt);
        for (int i = 0; i < count; i++) {
            positionX[i] += dt * velocityX[i];
            positionY[i] += dt * velocityY[i];
        }
    }

    private void solvePressure(float criticalVelocity) {
        Arrays.fill(weight, 0, count, 0f);
        for (int c = 0; c < contactCount; c++) {
            weight[contactA[c]] += contactWeight[c];
            weight[contactB[c]] += contactWeight[c];
        }
        for (int n = 0; n < nearCount; n++) {
            if (nearTouches[n]) weight[nearParticle[n]] += nearWeight[n];
        }
        for (int i = 0; i < count; i++) {
            pressure[i] = Math.max(0f, Math.min(weight[i], MAX_WEIGHT) - MIN_WEIGHT);
        }
        float velocityPerPressure = PRESSURE_STRENGTH * criticalVelocity;
        for (int c = 0; c < contactCount; c++) {
            int a = contactA[c];
            int b = contactB[c];
            float push = velocityPerPressure * contactWeight[c] * (pressure[a] + pressure[b]);
            velocityX[a] -= push * contactNormalX[c];
            velocityY[a] -= push * contactNormalY[c];
            velocityX[b] += push * contactNormalX[c];
            velocityY[b] += push * contactNormalY[c];
        }
        for (int n = 0; n < nearCount; n++) {
            if (!nearTouches[n]) continue;
            int i = nearParticle[n];
            // A fixture pushes even a lone particle, by its own contact weight.
            float push = velocityPerPressure * nearWeight[n] * (pressure[i] + nearWeight[n]);
            // LiquidFun also gives the body the opposite impulse, in this push and in damping;
            // here particles never move a fixture's body.
            velocityX[i] += push * nearNormalX[n];
            velocityY[i] += push * nearNormalY[n];
        }
    }

    private void solveDamping() {
        for (int c = 0; c < contactCount; c++) {
            int a = contactA[c];
            int b = contactB[c];
            float normalX = contactNormalX[c];
            float normalY = contactNormalY[c];
            float approach = (velocityX[b] - velocityX[a]) * normalX + (velocityY[b] - velocityY[a]) * normalY;
            if (approach < 0f) {
                float change = 0.5f * DAMPING_STRENGTH * Math.min(contactWeight[c], 1f) * approach;
                velocityX[a] += change * normalX;
                velocityY[a] += change * normalY;
                velocityX[b] -= change * normalX;
                velocityY[b] -= change * normalY;
            }
        }
        for (int n = 0; n < nearCount; n++) {
            if (!nearTouches[n]) continue;
            int i = nearParticle[n];
            float approach = (velocityX[i] - nearBodyVelocityX[n]) * nearNormalX[n]
                    + (velocityY[i] - nearBodyVelocityY[n]) * nearNormalY[n];
            if (approach < 0f) {
                float change = DAMPING_STRENGTH * Math.min(nearWeight[n], 1f) * approach;
                velocityX[i] -= change * nearNormalX[n];
                velocityY[i] -= change * nearNormalY[n];
            }
        }
    }

    /** Stops each move that would cross a fixture just before its surface. */
    private void solveCollisions(float dt) {
        rayInput.maxFraction = 1f;
        for (int n = 0; n < nearCount; n++) {
            int i = nearParticle[n];
            rayInput.p1.set(positionX[i], positionY[i]);
            rayInput.p2.set(positionX[i] + dt * velocityX[i], positionY[i] + dt * velocityY[i]);
            if (!nearFixture[n].raycast(rayOutput, rayInput, 0)) continue;
            float hitX = rayInput.p1.x + rayOutput.fraction * (rayInput.p2.x - rayInput.p1.x);
            float hitY = rayInput.p1.y + rayOutput.fraction * (rayInput.p2.y - rayInput.p1.y);
            velocityX[i] = (hitX + SURFACE_GAP * rayOutput.normal.x - positionX[i]) / dt;
            velocityY[i] = (hitY + SURFACE_GAP * rayOutput.normal.y - positionY[i]) / dt;
        }
    }

    private void findContacts() {
        contactCount = 0;
        Arrays.fill(tableHeads, -1);
        float inverseDiameter = 1f / diameter;
        for (int i = 0; i < count; i++) {
            // Casts saturate, so far-flung particles still land in some cell.
            cellX[i] = (int) Math.floor(positionX[i] * inverseDiameter);
            cellY[i] = (int) Math.floor(positionY[i] * inverseDiameter);
            int slot = slot(cellX[i], cellY[i], true);
            cellNext[i] = tableHeads[slot];
            tableHeads[slot] = i;
        }
        float diameterSquared = diameter * diameter;
        for (int a = 0; a < count; a++) {
            for (int[] offset : HALF_NEIGHBOURHOOD) {
                int slot = slot(cellX[a] + offset[0], cellY[a] + offset[1], false);
                if (slot < 0) continue;
                boolean sameCell = offset[0] == 0 && offset[1] == 0;
                for (int b = tableHeads[slot]; b >= 0; b = cellNext[b]) {
                    if (sameCell && b <= a) continue;
                    float dx = positionX[b] - positionX[a];
                    float dy = positionY[b] - positionY[a];
                    float distanceSquared = dx * dx + dy * dy;
                    if (distanceSquared >= diameterSquared) continue;
                    float distance = (float) Math.sqrt(distanceSquared);
                    if (distance > 0f) {
                        addContact(a, b, 1f - distance / diameter, dx / distance, dy / distance);
                    } else {
                        addContact(a, b, 1f, 1f, 0f);
                    }
                }
            }
        }
    }

    /** The table slot of a cell; -1 when absent and not added. */
    private int slot(int x, int y, boolean add) {
        long key = ((long) x << 32) | (y & 0xffffffffL);
        int mask = tableKeys.length - 1;
        int slot = (int) ((key * 0x9E3779B97F4A7C15L) >>> 40) & mask;
        while (tableHeads[slot] >= 0) {
            if (tableKeys[slot] == key) return slot;
            slot = (slot + 1) & mask;
        }
        if (!add) return -1;
        tableKeys[slot] = key;
        return slot;
    }

    private void addContact(int a, int b, float contactWeight, float normalX, float normalY) {
        if (contactCount == contactA.length) {
            int size = contactCount * 2;
            contactA = Arrays.copyOf(contactA, size);
            contactB = Arrays.copyOf(contactB, size);
            this.contactWeight = Arrays.copyOf(this.contactWeight, size);
            contactNormalX = Arrays.copyOf(contactNormalX, size);
            contactNormalY = Arrays.copyOf(contactNormalY, size);
        }
        contactA[contactCount] = a;
        contactB[contactCount] = b;
        this.contactWeight[contactCount] = contactWeight;
        contactNormalX[contactCount] = normalX;
        contactNormalY[contactCount] = normalY;
        contactCount++;
    }

    /**
     * Lists the particles that one sub-step at the speed cap could bring to a polygon fixture, with
     * their signed distance to it (negative inside), taken from the nearest edge.
     */
    private void findFixturesNear() {
        nearCount = 0;
        for (org.jbox2d.dynamics.Body body = world.getBodyList(); body != null; body = body.getNext()) {
            Transform transform = body.getTransform();
            for (Fixture fixture = body.getFixtureList(); fixture != null; fixture = fixture.getNext()) {
                // LiquidFun collides particles with fixtures of every shape; this stub skips all
                // but polygons, so particles pass through circles and edges.
                if (!(fixture.getShape() instanceof PolygonShape)) continue;
                PolygonShape shape = (PolygonShape) fixture.getShape();
                shape.computeAABB(aabb, transform, 0);
                float lowerX = aabb.lowerBound.x - diameter;
                float lowerY = aabb.lowerBound.y - diameter;
                float upperX = aabb.upperBound.x + diameter;
                float upperY = aabb.upperBound.y + diameter;
                for (int i = 0; i < count; i++) {
                    if (positionX[i] < lowerX || positionX[i] > upperX
                            || positionY[i] < lowerY || positionY[i] > upperY) continue;
                    worldPoint.set(positionX[i], positionY[i]);
                    Transform.mulTransToOut(transform, worldPoint, localPoint);
                    float distance = -Float.MAX_VALUE;
                    for (int v = 0; v < shape.m_count; v++) {
                        org.jbox2d.common.Vec2 normal = shape.m_normals[v];
                        float separation = normal.x * (localPoint.x - shape.m_vertices[v].x)
                                + normal.y * (localPoint.y - shape.m_vertices[v].y);
                        if (separation > distance) {
                            distance = separation;
                            localNormal.set(normal);
                        }
                    }
                    distance -= shape.m_radius;
                    Rot.mulToOut(transform.q, localNormal, worldNormal);
                    body.getLinearVelocityFromWorldPointToOut(worldPoint, bodyVelocity);
                    addNear(i, fixture, distance < diameter, 1f - distance / diameter);
                }
            }
        }
    }

    private void addNear(int particle, Fixture fixture, boolean touches, float nearWeight) {
        if (nearCount == nearParticle.length) {
            int size = nearCount * 2;
            nearParticle = Arrays.copyOf(nearParticle, size);
            nearFixture = Arrays.copyOf(nearFixture, size);
            nearTouches = Arrays.copyOf(nearTouches, size);
            this.nearWeight = Arrays.copyOf(this.nearWeight, size);
            nearNormalX = Arrays.copyOf(nearNormalX, size);
            nearNormalY = Arrays.copyOf(nearNormalY, size);
            nearBodyVelocityX = Arrays.copyOf(nearBodyVelocityX, size);
            nearBodyVelocityY = Arrays.copyOf(nearBodyVelocityY, size);
        }
        nearParticle[nearCount] = particle;
        nearFixture[nearCount] = fixture;
        nearTouches[nearCount] = touches;
        this.nearWeight[nearCount] = nearWeight;
        nearNormalX[nearCount] = worldNormal.x;
        nearNormalY[nearCount] = worldNormal.y;
        nearBodyVelocityX[nearCount] = bodyVelocity.x;
        nearBodyVelocityY[nearCount] = bodyVelocity.y;
        nearCount++;
    }
}
