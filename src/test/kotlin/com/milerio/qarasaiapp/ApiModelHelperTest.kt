/*
 * Checks how ApiModelHelper.getErrorMessage turns failures into text for the user. An HTTP error
 * whose body is JSON with a "message" yields that message, and a non-JSON body yields null. An
 * IOException yields a fixed connection-failure text, and any other exception yields null.
 */
package com.milerio.qarasaiapp

import com.milerio.qarasaiapp.global.service.ApiModelHelper
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

class ApiModelHelperTest {

    /**
     * Builds the HttpException that Retrofit raises for a non-2xx answer, here a 401 with the
     * given body typed as JSON.
     */
    private fun httpError(body: String) =
        HttpException(Response.error<Any>(401, ResponseBody.create(MediaType.get("application/json"), body)))

    @Test
    fun httpErrorGivesServerMessage() {
        assertEquals("Email немесе құпия сөз қате",
            ApiModelHelper.getErrorMessage(httpError("""{"message":"Email немесе құпия сөз қате"}""")))
        assertNull(ApiModelHelper.getErrorMessage(httpError("<html>Bad gateway</html>")))
    }

    @Test
    fun networkErrorGivesFixedText() {
        assertEquals("Серверге қосылу мүмкін болмады", ApiModelHelper.getErrorMessage(IOException("refused")))
        assertNull(ApiModelHelper.getErrorMessage(IllegalStateException()))
    }
}
