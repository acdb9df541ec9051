/*
 * For each class carrying the Bundlize annotation, generates a Kotlin source file with a toBundle
 * extension that stores the instance in a bundle under one string key, and a companion builder
 * object whose from function reads it back under the same key. process gathers the annotated class
 * declarations and passes each one to generateBundleFuncsFor. That method picks the bundle getter
 * from the class's declared supertypes, assembles the source text in a StringBuilder and writes it
 * through createFileWithText. Classes with no containing file, or with neither supported
 * supertype, produce no output.
 */
package com.briletec.ksp.bundle

import com.google.devtools.ksp.KspExperimental
import com.google.devtools.ksp.getAnnotationsByType
import com.google.devtools.ksp.processing.Resolver
import com.google.devtools.ksp.processing.SymbolProcessor
import com.google.devtools.ksp.processing.SymbolProcessorEnvironment
import com.google.devtools.ksp.symbol.KSAnnotated
import com.google.devtools.ksp.symbol.KSClassDeclaration
import com.briletec.ksp.KspImports
import com.briletec.ksp.appendImport
import com.briletec.ksp.appendPackage
import com.briletec.ksp.appendTab
import com.briletec.ksp.createFileWithText
import com.briletec.ksp.getDeclaredClass
import kotlin.collections.emptyList

class BundlizeProcessor(private val environment: SymbolProcessorEnvironment) : SymbolProcessor {
    override fun process(resolver: Resolver): List<KSAnnotated> {
        val symbols = resolver
            .getSymbolsWithAnnotation(Bundlize::class.qualifiedName.toString())
            .filterIsInstance<KSClassDeclaration>()

        // Both returns give an empty list, so no symbols are deferred to a later round; this early
        // exit only skips the loop.
        if (!symbols.iterator().hasNext()) return emptyList()

        // Generate source code for helpers of each class
        symbols.forEach { generateBundleFuncsFor(it) }

        return emptyList()
    }

    @OptIn(KspExperimental::class)
    private fun generateBundleFuncsFor(sourceClass: KSClassDeclaration) {
        val sourceFile = sourceClass.containingFile ?: return
        val className = sourceClass.simpleName.getShortName()

        // Only the declared supertypes are checked, by qualified name.
        val isSerializable = sourceClass.superTypes.any { it.getDeclaredClass()?.qualifiedName?.asString() == "java.io.Serializable" }
        val isParcelable = sourceClass.superTypes.any { it.getDeclaredClass()?.qualifiedName?.asString() == "android.os.Parcelable" }

        val packageName = sourceClass.packageName.asString()
        // For class User in package com.app the key is "com.app.User.Model"; toBundle and from
        // both embed this same string, so they always agree.
        val modelName = "$packageName.$className.Model"
        val annotation = sourceClass.getAnnotationsByType(Bundlize::class).firstOrNull()
        // True only when the annotation is found and isNullable is false. In that case from
        // appends "!!", so a null bundle or a missing entry throws instead of returning null.
        val isTypeNotNull = annotation != null && !annotation.isNullable
        // Serializable is tested first, so a class implementing both interfaces uses getObject; a
        // class implementing neither returns here before any text is built.
        val bundleGetter = when {
            isSerializable -> "getObject"
            isParcelable -> "getParcelableCompat"
            else -> return
        }

        val sb = StringBuilder()
        sb.appendPackage(packageName)

        sb.appendImport(sourceClass)
        sb.appendImport(KspImports.BUNDLE)
        if (isSerializable) {
            sb.appendImport(KspImports.GET_OBJECT)
        }
        if (isParcelable) {
            sb.appendImport(KspImports.GET_PARCELABLE_COMPAT)
        }
        sb.appendImport(KspImports.IWS_BUNDLE)
            .append('\n')

        //class to bundle fun
        sb.append("fun $className.toBundle() = bundle(\"$modelName\" to this)")
            .append('\n')
            .append('\n')

        sb.append("object ${className}Builder {")
            .append('\n')
        // For User with Parcelable and not-null, this emits: fun from(bundle: Bundle?) =
        // bundle?.getParcelableCompat<User>("com.app.User.Model")!!
        sb.appendTab()
            .append("fun from(bundle: Bundle?) = bundle?.$bundleGetter<$className>(\"$modelName\")${if (isTypeNotNull) "!!" else ""}")
            .append('\n')
        sb.append("}")
            .append('\n')

        val result = sb.toString()

        // Writes e.g. UserBundlize in the class's package and records the annotated class's file
        // as its source dependency.
        environment.createFileWithText(packageName, "${className}Bundlize", sequenceOf(sourceFile), result)
    }
}
