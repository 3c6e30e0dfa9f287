/*
 * Renders a flat list of category nodes as a scrolling column, indenting each row by how many
 * ancestors it has below categoryTree. A tap passes on the node's category only when the node has
 * one.
 */
package app.filter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.facets.CategoryNode
import app.theme.BodyTextStyle
import com.zenlebex.models.ProductCategory

/**
 * The expanded category nodes, each indented by its depth in categoryTree. A tap selects the
 * node's category.
 */
@Composable
fun CategoryTreeList(
    flatCategoryList: List<CategoryNode<ProductCategory?>>,
    categoryTree: CategoryNode<ProductCategory?>,
    onCategorySelected: (ProductCategory) -> Unit
) {
    LazyColumn(Modifier.fillMaxWidth()) {
        items(flatCategoryList) { node ->
            var depth = 0
            var parent = node.parent
            // Walks up the parent links and stops at categoryTree, compared by reference, or at a
            // null parent. A direct child of categoryTree gets depth 0, a grandchild depth 1.
            while (parent != null && parent !== categoryTree) {
                depth++
                parent = parent.parent
            }
            // Start padding is 16dp plus 16dp per level, so depth 2 gives 48dp. A node with no
            // value shows empty text and ignores taps.
            Text(
                text = node.value?.name.orEmpty(),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { node.value?.let(onCategorySelected) }
                    .padding(start = (16 + 16 * depth).dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
                style = BodyTextStyle
            )
        }
    }
}
