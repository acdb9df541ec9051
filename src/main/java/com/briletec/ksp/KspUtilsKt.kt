/*
 * Symbol-processing helpers for finding annotated symbols, matching annotations, checking types
 * against a Kotlin class resolved through the Resolver, gathering properties across a class
 * hierarchy and writing generated files. The assignability checks turn a reified class into a
 * star-projected KSType first and throw when the resolver cannot find that class.
 */
package com.briletec.ksp

import com.google.devtools.ksp.getAllSuperTypes
import com.google.devtools.ksp.processing.Dependencies
import com.google.devtools.ksp.processing.Resolver
import com.google.devtools.ksp.processing.SymbolProcessorEnvironment
import com.google.devtools.ksp.symbol.KSAnnotation
import com.google.devtools.ksp.symbol.KSClassDeclaration
import com.google.devtools.ksp.symbol.KSFile
import com.google.devtools.ksp.symbol.KSPropertyDeclaration
import com.google.devtools.ksp.symbol.KSType
import com.google.devtools.ksp.symbol.KSTypeReference
import com.google.devtools.ksp.symbol.KSValueArgument

inline fun <reified T : Annotation> Resolver.findAnnotations() = getSymbolsWithAnnotation(T::class.qualifiedName.toString())

fun SymbolProcessorEnvironment.createFileWithText(packageName: String, fileName: String, dependencies: Sequence<KSFile>, fileText: String) {
    // Dependencies(false, ...) marks the output as non-aggregating, tied only to the given source
    // files for incremental processing.
    codeGenerator.createNewFile(Dependencies(false, *dependencies.toList().toTypedArray()), packageName, fileName).write(fileText.toByteArray())
}

/**
 * Compares short names only, without resolving the annotation type, unlike get below, which
 * compares qualified names.
 */
inline fun <reified T : Annotation> Sequence<KSAnnotation>.find() = firstOrNull { it.shortName.getShortName() == T::class.simpleName }

/**
 * Star projection lets a generic class such as List match any type arguments; a missing qualified
 * name or unknown class makes requireNotNull throw IllegalArgumentException.
 */
inline fun <reified T : Any> KSPropertyDeclaration.isAssignableFrom(resolver: Resolver) =
    type.resolve().isAssignableFrom(requireNotNull(T::class.qualifiedName?.let { resolver.getClassDeclarationByName(resolver.getKSNameFromString(it)) }) { "Unable to resolve ${KSClassDeclaration::class.simpleName} for type ${T::class.simpleName}" }.asStarProjectedType())
inline fun <reified T : Any> KSType.isAssignableFrom(resolver: Resolver) =
    isAssignableFrom(requireNotNull(T::class.qualifiedName?.let { resolver.getClassDeclarationByName(resolver.getKSNameFromString(it)) }) { "Unable to resolve ${KSClassDeclaration::class.simpleName} for type ${T::class.simpleName}" }.asStarProjectedType())

fun KSClassDeclaration.getAllPropertiesWithSupertypes(): List<KSPropertyDeclaration> {
    val props = mutableListOf<KSPropertyDeclaration>()
    props.addAll(getAllProperties())
    // Builds a plain list with no deduplication: the class's own getAllProperties first, then each
    // supertype's in getAllSuperTypes order; supertypes that are not class declarations contribute
    // nothing.
    props.addAll(getAllSuperTypes().flatMap { it.declaration.let { (it as? KSClassDeclaration)?.getAllProperties()?.toList() }.orEmpty() })
    return props
}

/**
 * Resolves each annotation's type to compare fully qualified names; annotations whose type is not
 * a class declaration never match.
 */
inline fun <reified T : Annotation> Sequence<KSAnnotation>.get() = firstOrNull { it.annotationType.getDeclaredClass()?.qualifiedName?.asString() == T::class.qualifiedName }

/**
 * Returns the named argument's class only when its value is a type whose declaration is a class,
 * e.g. an argument written as Foo::class; a missing name or any other value gives null.
 */
operator fun List<KSValueArgument>.get(name: String) = firstOrNull { it.name?.asString() == name }?.value.let { it as? KSType }?.let { it.declaration as? KSClassDeclaration }
fun KSTypeReference.getDeclaredClass() = resolve().declaration as? KSClassDeclaration
fun KSPropertyDeclaration.getDeclaredClass() = type.getDeclaredClass()
fun KSPropertyDeclaration.getClassAnnotations() = getDeclaredClass()?.annotations
