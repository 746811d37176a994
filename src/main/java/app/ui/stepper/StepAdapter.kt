package app.ui.stepper

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordatix.android.netatui.ui.stepper.StepItemView
import com.dordatix.android.netatui.ui.stepper.StepperViewModel
import com.dordatix.dordatix.R

internal class StepAdapter(private val context: Context): RecyclerView.Adapter<StepAdapter.StepViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter; callers must notify after replacing it.
     */
    var steps: List<StepperViewModel> = mutableListOf()

    override fun getItemCount(): Int {
        return steps.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
        return StepViewHolder(
            StepItemView(
                context = context
            )
        )
    }

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        holder.stepItemView.run {
            steps[position].let { step ->
                stepDraw.step = step
                stepDescription.text = step.description

                // Any selected type, whether initial, middle or final, gets the selected style;
                // every other step type falls back to the unselected style.
                stepDescription.setTextAppearance(
                    when (step.stepType) {
                        StepType.INITIAL_SELECTED,
                        StepType.MIDDLE_SELECTED,
                        StepType.FINAL_SELECTED -> R.style.Nui_Stepper_Selected
                        else -> R.style.Nui_Stepper_Unselected
                    }
                )
            }
        }
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder.
    class StepViewHolder(val stepItemView: StepItemView) : RecyclerView.ViewHolder(stepItemView)
}
