package network

import de.garsanix.hopechannel.core.network.Status
import retrofit2.HttpException
import retrofit2.Response

/**
 * Turns what a call gives (data, a Response or an exception) into a Resource.
 */
class NetworkStatusMonitor {

    fun <T> handleSuccess(data: T): Resource<T> = Resource(Status.SUCCESS, data, null)

    fun <T> handleResponse(response: Response<T>): Resource<T> {
        val body = response.body()
        // A successful response with a null body still counts as an error and keeps its status
        // code.
        return if (response.isSuccessful && body != null) handleSuccess(body)
        else Resource(Status.ERROR, null, errorCode(response))
    }

    fun <T> handleResult(response: Response<T>): Resource<T> = handleResponse(response)

    fun handleError(e: Exception): Resource<Nothing> {
        // Only an HttpException carries a response; any other exception, an IOException for one,
        // gives code -1.
        val response = (e as? HttpException)?.response()
        return Resource(Status.ERROR, null, if (response == null) -1 else errorCode(response))
    }

    // The offline interceptor answers an unreachable server with a 504 from the cache that never
    // saw the network: that counts as no connection.
    private fun errorCode(response: Response<*>): Int =
        if (response.raw().networkResponse == null && response.raw().cacheResponse == null) -1
        else response.code()
}
