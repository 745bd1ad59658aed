package unnamed;

/**
 * OnItemClickListener under the name the experience lists use: a row (or a view in it) was
 * tapped, with the row's data in the view's tag.
 */
public interface ItemClickListener extends OnItemClickListener {
}
