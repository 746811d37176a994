package roomordering

/** Told when a row's drag handle is touched, so the row's drag starts. */
interface DragStartListener {
    fun onStartDrag(v: RoomOrderAdapter.RoomViewHolder)
}
