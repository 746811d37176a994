package app.compose

/**
 * ánh xạ phím
 *
 * @property keyFunction hàm lấy khóa của phần tử
 * @property keys phím
 */
class ItemKeyMapper(
    private val keyFunction: (Reorderable) -> Any,
    private val keys: List<Reorderable>
) : (Int) -> Any {

    /**
     * khởi tạo
     *
     * @param it
     */
    override fun invoke(it: Int): Any =
        keyFunction(keys[it])

}
