/*
 * Wraps Html.fromHtml with two fixed flag values and fails a CompletableFuture with a Retrofit
 * HTTP error.
 */
package html;

import android.text.Html;
import android.text.Spanned;

import java.util.concurrent.CompletableFuture;

import retrofit2.HttpException;

public final class HtmlUtils {
    public static Spanned fromHtmlCompact(String html) {
        return Html.fromHtml(html, 63);
    }

    public static Spanned fromHtmlLegacy(String html) {
        return Html.fromHtml(html, 0);
    }

    public static void completeWithError(CompletableFuture completableFuture, HttpException httpException) {
        // Waiters calling get then receive the HttpException wrapped in an ExecutionException.
        completableFuture.completeExceptionally(httpException);
    }
}
