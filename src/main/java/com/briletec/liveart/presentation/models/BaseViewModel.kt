/*
 * Joins the identity and in-place update contracts. AppViewModel passes its own type as T.
 */
package com.briletec.liveart.presentation.models

interface BaseViewModel<T> : Identifiable, Changeable<T>
