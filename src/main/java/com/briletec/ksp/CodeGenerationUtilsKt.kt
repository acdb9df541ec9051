/*
 * StringBuilder helpers for writing generated Kotlin source: a package header plus blank line,
 * import lines and tab indentation, each returning the builder for chaining.
 */
package com.briletec.ksp

import com.google.devtools.ksp.symbol.KSClassDeclaration

fun StringBuilder.appendPackage(name: String) = appendLine("package $name").appendLine()
fun StringBuilder.appendImport(name: String) = appendLine("import $name")
/**
 * Adds nothing when the declaration has no qualified name.
 */
fun StringBuilder.appendImport(ksClass: KSClassDeclaration) = apply { ksClass.qualifiedName?.asString()?.let { appendImport(it) } }
fun StringBuilder.appendImport(import: KspImports) = appendImport(import.value)
fun StringBuilder.appendTab(count: Int = 1) = apply { repeat(count) { append("\t") } }
