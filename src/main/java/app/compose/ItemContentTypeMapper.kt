package app.compose

/**
 * ánh xạ loại nội dung
 *
 * @property contentTypeFunction hàm lấy loại nội dung của phần tử
 * @property items mục
 */
class ItemContentTypeMapper(
    private val contentTypeFunction: (Reorderable) -> Any?,
    private val items: List<Reorderable>
) : (Int) -> Any? {
    /**
     * khởi tạo
     *
     * @param it
     */
    override fun invoke(it: Int): Any? =
        contentTypeFunction(items[it])

}
