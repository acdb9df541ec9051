/*
 * Generates, for each class annotated with Contract, a Kotlin source file holding an
 * ActivityResultContract and helper extensions for that activity. process gathers the annotated
 * class declarations and hands each one to generateContractFor. That method reads the annotation's
 * input and output classes, with Unit and Int as fallbacks, and takes nullability from their
 * Bundlize annotations. It then assembles the source text with buildString and writes it through
 * the environment. Whenever a needed piece cannot be resolved, the class is skipped without a
 * file.
 */
package com.briletec.ksp.contract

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
import com.briletec.ksp.bundle.Bundlize
import com.briletec.ksp.createFileWithText
import com.briletec.ksp.get
import com.briletec.ksp.getDeclaredClass

internal class ContractProcessor(
	private val environment: SymbolProcessorEnvironment
) : SymbolProcessor {

	override fun process(resolver: Resolver): List<KSAnnotated> {
		val symbols = resolver.getSymbolsWithAnnotation(Contract::class.qualifiedName.toString())
			.filterIsInstance<KSClassDeclaration>()
		if (!symbols.iterator().hasNext()) return emptyList()
		symbols.forEach { generateContractFor(resolver, it) }
		// An empty list defers no symbols to a later round.
		return emptyList()
	}

	@OptIn(KspExperimental::class)
	@Suppress("KotlinConstantConditions")
	private fun generateContractFor(resolver: Resolver, activityClass: KSClassDeclaration) {
		val fileOfSymbol = activityClass.containingFile ?: return
		val activityName = activityClass.simpleName.getShortName()
		// For example "LoginActivity" becomes "LoginContract"; replace strips every occurrence, so
		// "ActivityHostActivity" becomes "HostContract".
		val fileName = "${activityName.replace("Activity", "")}Contract"
		val packageName = activityClass.packageName.asString()

		val contractAnnotation = activityClass.annotations.firstOrNull {
			it.annotationType.getDeclaredClass()?.qualifiedName?.asString() == Contract::class.qualifiedName
		} ?: return

		// Input defaults to Unit and output to Int when the annotation leaves them out
		val inputClass = contractAnnotation.arguments["input"]
			?: Unit::class.qualifiedName?.let { resolver.getClassDeclarationByName(resolver.getKSNameFromString(it)) }
			?: return
		val isInputUnit = inputClass.qualifiedName?.asString() == Unit::class.qualifiedName
		// A null result here means the class has no qualified name, and the activity is skipped.
		val inputClassInfo = inputClass.asBundlizeClassInfo() ?: return

		val outputClass = contractAnnotation.arguments["output"]
			?: Int::class.qualifiedName?.let { resolver.getClassDeclarationByName(resolver.getKSNameFromString(it)) }
			?: return
		val isOuputInt = outputClass.qualifiedName?.asString() == Int::class.qualifiedName
		val outputClassInfo = outputClass.asBundlizeClassInfo() ?: return

		val bundlizeAnnotation = inputClass.getAnnotationsByType(Bundlize::class).firstOrNull()
		val isNullable = bundlizeAnnotation?.isNullable ?: false
		// A Bundlize input marked nullable gives, for example, "User?" as the contract's input
		// type.
		val inputType = inputClassInfo.simpleName + if (isNullable) "?" else ""
		// A Unit input passes no arguments to intent, so no toBundle call is emitted.
		val activityArguments = if (isInputUnit) "" else {
			if (isNullable) "input?.toBundle()" else "input.toBundle()"
		}

		val bundlizeOutputAnnotation = outputClass.getAnnotationsByType(Bundlize::class).firstOrNull()
		val isOuputNullable = bundlizeOutputAnnotation?.isNullable ?: false
		// A non-nullable output's builder asserts its extra, which a cancelled result doesn't bring:
		// the contract's output is nullable, and only RESULT_OK is read.
		val outputType = outputClassInfo.simpleName + if (isOuputInt) "" else "?"
		val builderResult = "${outputClassInfo.builderName}.from(intent?.extras)"
		// An Int output returns the raw result code. A nullable Bundlize output is built from the
		// extras whatever the code. Any other output is built only on RESULT_OK and is otherwise
		// null.
		val expectedResult = when {
			isOuputInt -> "resultCode"
			isOuputNullable -> builderResult
			else -> "if (resultCode == Activity.RESULT_OK) $builderResult else null"
		}

		val fileText = buildString {
			appendPackage(packageName)

			appendImport(activityClass)
			appendImport(KspImports.CONTEXT)
			appendImport(KspImports.INTENT)
			appendImport(KspImports.IWS_INTENT)
			appendImport(inputClassInfo.fullName)
			appendImport(outputClassInfo.fullName)
			// Each Bundlize side brings its own package's toBundle and its Builder.
			if(!isOuputInt) {
				appendImport(outputClass.packageName.asString() + ".toBundle")
				appendImport(outputClass.packageName.asString() + "." + outputClassInfo.builderName)
			}
			if(!isInputUnit) {
				appendImport(inputClass.packageName.asString() + ".toBundle")
				appendImport(inputClass.packageName.asString() + "." + inputClassInfo.builderName)
			}
			appendImport(KspImports.ACTIVITY)
			appendImport(KspImports.ACTIVITY_RESULT_CONTRACT)
			appendLine()

			appendLine("class $fileName : ActivityResultContract<$inputType, $outputType>() {")
			appendTab().appendLine("override fun createIntent(context: Context, input: $inputType) = intent<$activityName>($activityArguments)")
			appendLine()
			appendTab().appendLine("override fun parseResult(resultCode: Int, intent: Intent?) = $expectedResult")
			appendLine("}")
			appendLine()
			// setResult always reports RESULT_OK with the output's bundle; an Int output gets no
			// such helper.
			if(!isOuputInt) {
				appendLine("fun $activityName.setResult(output: ${outputClassInfo.simpleName}) {")
				appendTab().appendLine("setResult(Activity.RESULT_OK, intent(output.toBundle()))")
				appendLine("}")
				appendLine()
			}

			if (!isInputUnit) {
				// navArgs rebuilds the input from the activity's own intent extras, mirroring
				// createIntent's toBundle.
				appendLine("fun $activityName.navArgs() = ${inputClassInfo.builderName}.from(intent.extras)")
			}
		}

		// Passing the annotated class's file links the generated file to it as its source.
		environment.createFileWithText(packageName, fileName, sequenceOf(fileOfSymbol), fileText)
	}

	data class BundlizeClassInfo(
		val fullName: String,
		val simpleName: String,
		val builderName: String
	)

	/**
	 * The builder name follows the pattern "User" to "UserBuilder", and the generated code and
	 * imports depend on it.
	 */
	private fun KSClassDeclaration.asBundlizeClassInfo(): BundlizeClassInfo? {
		val fullName = this.qualifiedName?.asString() ?: return null
		val simpleName = this.simpleName.asString()
		return BundlizeClassInfo(
			fullName = fullName,
			simpleName = simpleName,
			builderName = "${simpleName}Builder")
	}
}
