/*
 * Four constants, ALL, START, STOP and PROGRESS, with no behaviour attached.
 */
package com.briletec.liveart.screens

enum class Payload {
    ALL,
    START,
    STOP,
    PROGRESS
}
