package app.files

/**
 * An enumeration for how directories are visited in the file tree walk.
 */
enum class TraversalOrder {
    /**
     * In pre-order mode, directories are visited before their files are visited.
     */
    TOP_DOWN,

    /**
     * In post-order mode, directories are visited after their files are visited.
     */
    BOTTOM_UP
}
