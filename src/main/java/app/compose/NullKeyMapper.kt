package app.compose

/**
 * ánh xạ luôn trả về null
 */
object NullKeyMapper : (Reorderable) -> Any? {

    /**
     * khởi tạo
     *
     * @param it
     */
    override fun invoke(it: Reorderable): Any? = null

}
