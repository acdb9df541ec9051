/*
 * Sample ChangeTo model: changeTo copies the data class's properties, except image, which is
 * skipped. It also copies the var selected and the nested HeaderViewModel, which copies its own
 * vars.
 */
package sample

import androidx.databinding.ObservableField
import com.briletec.ksp.changeto.ChangeSkip
import com.briletec.ksp.changeto.ChangeTo
import com.briletec.ksp.changeto.ChangeVar

@ChangeTo
data class ItemViewModel(
    val id: Int = 0,
    val title: ObservableField<String> = ObservableField(),
    @ChangeSkip val image: ObservableField<String> = ObservableField(),
    val header: HeaderViewModel = HeaderViewModel(),
    @ChangeVar var selected: Boolean = false,
) {
    val onClick: ObservableField<() -> Unit> = ObservableField()
    var animate = false

    @ChangeTo
    fun changeAnimation(model: ItemViewModel) {
        // Stays true only when both this model and model animate; false on either side gives
        // false.
        animate = animate && model.animate
    }
}

@ChangeTo(copyVars = true)
class HeaderViewModel {
    var text: String? = null
}
