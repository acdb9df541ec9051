/*
 * For each class carrying the ChangeTo annotation, generates a changeTo(model) extension that
 * copies state from another instance into the receiver, written to a file named after the class
 * plus "ChangeTo". appendPropertyCopy emits at most one statement per property, including
 * properties from supertypes. After those statements, it appends a call, passing model, to each of
 * the class's functions annotated ChangeTo. Annotations are recognised by simple name only, so any
 * annotation whose short name matches is treated the same.
 */
package com.briletec.ksp.changeto

import com.google.devtools.ksp.KspExperimental
import com.google.devtools.ksp.getAnnotationsByType
import com.google.devtools.ksp.processing.Resolver
import com.google.devtools.ksp.processing.SymbolProcessor
import com.google.devtools.ksp.processing.SymbolProcessorEnvironment
import com.google.devtools.ksp.symbol.KSAnnotated
import com.google.devtools.ksp.symbol.KSClassDeclaration
import com.google.devtools.ksp.symbol.KSClassifierReference
import com.google.devtools.ksp.symbol.KSPropertyDeclaration
import com.briletec.ksp.KspImports
import com.briletec.ksp.appendImport
import com.briletec.ksp.appendPackage
import com.briletec.ksp.appendTab
import com.briletec.ksp.createFileWithText
import com.briletec.ksp.getAllPropertiesWithSupertypes
import com.briletec.ksp.getClassAnnotations
import kotlin.collections.emptyList

class ChangeToProcessor(private val environment: SymbolProcessorEnvironment) : SymbolProcessor {
    override fun process(resolver: Resolver): List<KSAnnotated> {
        val symbols = resolver
                .getSymbolsWithAnnotation(ChangeTo::class.qualifiedName.toString())
                .filterIsInstance<KSClassDeclaration>()

        if (!symbols.iterator().hasNext()) return emptyList()

        // Generate source code for helpers of each class
        symbols.forEach { generateChangeFuncFor(it) }

        return emptyList()
    }

    @OptIn(KspExperimental::class)
    private fun generateChangeFuncFor(sourceClass: KSClassDeclaration) {
        val sourceFile = sourceClass.containingFile ?: return

        // copyVars falls back to false when the annotation instance cannot be read.
        val appendChangeVars = sourceClass.getAnnotationsByType(ChangeTo::class).firstOrNull()?.copyVars ?: false

        val className = sourceClass.simpleName.getShortName()
        val packageName = sourceClass.packageName.asString()

        // The generated body calls each of these with model, so each must accept the class type
        // for the output to compile.
        val customChangeToFuncs = sourceClass.getAllFunctions()
                .filter { func -> func.annotations.any { it.shortName.getShortName() == ChangeTo::class.simpleName } }

        var sb = StringBuilder()
        sb.appendPackage(packageName)
        sb.appendImport(sourceClass)
        sb.appendImport(KspImports.OBSERVABLE_VALUE)
                .append('\n')

        //actual change to function
        sb.append("fun $className.changeTo($ARG_NAME: $className) {")
                .append('\n')
        //property copying
        sourceClass.getAllPropertiesWithSupertypes().forEach {
            sb.appendPropertyCopy(it, appendChangeVars)
        }
        //custom change to functions
        customChangeToFuncs.forEach {
            // Custom calls are emitted after every property copy, so they run against
            // already-copied values.
            sb.appendTab()
                    .append("${it.simpleName.getShortName()}($ARG_NAME)")
                    .append('\n')
        }
        sb.append("}")
                .append('\n')

        val result = sb.toString()

        environment.createFileWithText(packageName, "${className}$GENERATED_FILE_NAME", sequenceOf(sourceFile), result)
    }

    /**
     * Checks run in priority order and the first match wins. A var property whose type is
     * ObservableField therefore gets a .value copy rather than a reassignment, and a val matching
     * no case emits nothing.
     */
    private fun StringBuilder.appendPropertyCopy(property: KSPropertyDeclaration, appendChangeVars: Boolean) {
        val name = property.simpleName.getShortName()
        //Skip if annotated ChangeSkip
        if (property.annotations.firstOrNull { it.shortName.getShortName() == ChangeSkip::class.simpleName } != null) {
            return
        }
        //Use changeTo if the property's class is annotated ChangeTo
        if (property.getClassAnnotations()?.firstOrNull { it.shortName.getShortName() == ChangeTo::class.simpleName } != null) {
            appendTab()
                    .append("$name.$FUN_NAME($ARG_NAME.$name)")
                    .append('\n')
            return
        }
        //ObservableField case
        if (property.isObservableField()) {
            appendTab()
                    .append("$name.value = $ARG_NAME.$name.value")
                    .append('\n')
            return
        }
        //Mutable case
        if (property.isMutable) {
            //Common var case
            if (appendChangeVars || property.annotations.firstOrNull { it.shortName.getShortName() == ChangeVar::class.simpleName } != null) {
                appendTab()
                        .append("$name = $ARG_NAME.$name")
                        .append('\n')
            }
        }
    }

    /**
     * Compares the type's name as written, without its type arguments, so "ObservableField<Int>"
     * matches.
     */
    private fun KSPropertyDeclaration.isObservableField(): Boolean {
        // A missing or non-classifier type element yields null, which matches neither accepted
        // name.
        val typeName = (type.element as? KSClassifierReference)?.referencedName()
        return typeName == OBSERVABLE_FIELD_TYPE_NAME || typeName == OBSERVABLE_FIELD_TYPE_NAME_ALIAS
    }

    companion object {
        private const val OBSERVABLE_FIELD_TYPE_NAME = "ObservableField"
        private const val OBSERVABLE_FIELD_TYPE_NAME_ALIAS = "ObservableMutableField"
        private const val FUN_NAME = "changeTo"
        private const val GENERATED_FILE_NAME = "ChangeTo"
        /**
         * Parameter name of the generated function, used in every emitted copy expression and
         * custom call.
         */
        private const val ARG_NAME = "model"
    }
}
