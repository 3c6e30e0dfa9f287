/*
 * Returns the options of the first result; an empty result list makes the index access throw.
 */
package app.remote

import com.zenlebex.service.model.ApiResponse
import com.zenlebex.service.model.newsletter.NewsLetterOptions

object NewsletterOptionsMapper : (ApiResponse<NewsLetterOptions>) -> Any? {
    override fun invoke(response: ApiResponse<NewsLetterOptions>): Any? {
        return response.result[0].options
    }

}
