package com.briletec.ui.utils

/**
 * Marks a dialog shown once however many times it is requested: DialogHelper counts the requests
 * and dismisses it only when each has been dismissed.
 */
interface SingleDialog
