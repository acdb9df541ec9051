/*
 * Samples of the KSP annotations: ItemIn and ItemOut are Bundlize classes, and ItemActivity
 * declares a Contract that takes ItemIn and returns ItemOut.
 */
package sample

import android.app.Activity
import android.os.Parcelable
import com.briletec.ksp.bundle.Bundlize
import com.briletec.ksp.contract.Contract
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Bundlize
@Parcelize
data class ItemIn(val id: Int) : Parcelable

@Bundlize(isNullable = true)
data class ItemOut(val id: Int, val selected: Boolean) : Serializable

@Contract(input = ItemIn::class, output = ItemOut::class)
class ItemActivity : Activity()
