package app.crypto.suites

/** A section title between the cells of a room's settings list (e.g. the room's other products). */
class SectionCell(val title: String) : Cell(CellType.SECTION_HEADER)
