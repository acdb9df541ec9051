/*
 * Combines a string serial with typed model updates for view models.
 */
package com.briletec.ui.viewmodels

interface BaseViewModel<in T : Any> : Identifiable, Changeable<T>
