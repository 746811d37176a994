package app.blocks

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.changehandler.AnimatorChangeHandler

/**
 * How the next block view comes in: it slides in across the container in [direction] while the
 * previous one slides out the same way.
 */
class BlockTransition : AnimatorChangeHandler() {

    enum class Direction {
        LEFT_TO_RIGHT,
        RIGHT_TO_LEFT
    }

    var direction = Direction.RIGHT_TO_LEFT

    override fun getAnimator(container: ViewGroup, from: View?, to: View?, isPush: Boolean, toAddedToContainer: Boolean): Animator {
        // LEFT_TO_RIGHT moves the content towards the right: the new view comes from the left.
        val shift = if (direction == Direction.LEFT_TO_RIGHT) container.width.toFloat() else -container.width.toFloat()
        val set = AnimatorSet()
        if (from != null) {
            set.play(ObjectAnimator.ofFloat(from, View.TRANSLATION_X, 0f, shift))
        }
        if (to != null && toAddedToContainer) {
            set.play(ObjectAnimator.ofFloat(to, View.TRANSLATION_X, -shift, 0f))
        }
        return set
    }

    override fun resetFromView(from: View) {
        from.translationX = 0f
    }

    override fun saveToBundle(bundle: Bundle) {
        super.saveToBundle(bundle)
        bundle.putString(KEY_DIRECTION, direction.name)
    }

    override fun restoreFromBundle(bundle: Bundle) {
        super.restoreFromBundle(bundle)
        direction = Direction.valueOf(bundle.getString(KEY_DIRECTION, direction.name))
    }

    private companion object {
        const val KEY_DIRECTION = "BlockTransition.direction"
    }
}
