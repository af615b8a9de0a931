package unnamed

/** What a LIVE badge says (live_tag); without a model the layout's own text shows. */
class LiveTagModel(val text: String)
