package unnamed

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Tag

/** A tag as TagView draws it: its title, colour and style. */
class TagViewModel(val tag: Tag)
