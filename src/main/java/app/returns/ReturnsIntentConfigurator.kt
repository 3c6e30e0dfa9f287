/*
 * Writes a returns request result, group id, country and return type into an Intent as extras, for
 * use wherever an Intent-configuring callback is expected.
 */
package app.returns

import android.content.Intent
import app.returns.ReturnType
import com.zenlebex.service.model.Address
import com.zenlebex.service.model.ReturnsRequestResult
import kotlin.jvm.internal.Lambda
import org.parceler.Parcels

class ReturnsIntentConfigurator(val returnsResult: ReturnsRequestResult,
                                val groupId: String?,
                                val country: Address.Country?,
                                val returnType: ReturnType) : Lambda<Unit>(1), (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        // The result is wrapped with Parceler's Parcels.wrap, so the receiver must unwrap it; the
        // other three values are put directly.
        intent.putExtra("order_return_result", Parcels.wrap(returnsResult))
        intent.putExtra("order_group_id", groupId)
        intent.putExtra("order_country", country)
        intent.putExtra("order_return_type", returnType)
    }
}
