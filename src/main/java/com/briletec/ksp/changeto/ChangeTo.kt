package com.briletec.ksp.changeto

/**
 * On a class, ChangeToProcessor writes its changeTo(model) extension; with copyVars every plain var
 * is copied too. On a member function, changeTo calls it with the model after the copies.
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class ChangeTo(val copyVars: Boolean = false)
