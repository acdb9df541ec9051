/*
 * Entry point through which KSP creates the ContractProcessor, handing it the environment that is
 * used to write the generated files.
 */
package com.briletec.ksp.contract

import com.google.devtools.ksp.processing.SymbolProcessor
import com.google.devtools.ksp.processing.SymbolProcessorEnvironment
import com.google.devtools.ksp.processing.SymbolProcessorProvider

class ContractProcessorProvider : SymbolProcessorProvider {
	override fun create(environment: SymbolProcessorEnvironment): SymbolProcessor = ContractProcessor(environment)
}
