package unnamed

/** A model bound to an item layout (a SwitcherView state's view, a list row). */
interface ItemViewModel
