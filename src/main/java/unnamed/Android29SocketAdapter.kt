package unnamed

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket

class Android29SocketAdapter : SslSocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        SSLSockets.isSupportedSocket(sslSocket)

    @Throws(IOException::class)
    override fun setProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<*>) {
        try {
            SocketCompat.prepare(sslSocket)
            val sslParameters = sslSocket.sslParameters
            val platform = PlatformHolder.DEFAULT
            sslParameters.applicationProtocols = ProtocolUtils.alpnProtocolNames(protocols).toTypedArray()
            sslSocket.sslParameters = sslParameters
        } catch (e: IllegalArgumentException) {
            throw IOException("Android internal error", e)
        }
    }

    @SuppressLint("NewApi")
    override fun selectedProtocol(sslSocket: SSLSocket): String? {
        val applicationProtocol: String? = sslSocket.applicationProtocol
        return if (applicationProtocol == null || applicationProtocol == "") null else applicationProtocol
    }

    override fun isSupported(): Boolean {
        val platform = PlatformHolder.DEFAULT
        return ProtocolUtils.isAvailable() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
