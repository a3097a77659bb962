package core.app.base.model.bean

/**
 * The cards flow's date line: the date itself and the text under it (weekday, lunar day or
 * festival).
 */
class DateData {
    var date: String = ""
    var subtitle: String = ""
}
