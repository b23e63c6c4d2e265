package unnamed

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import com.ironsource.adqualitysdk.sdk.StringFog
import com.unity3d.ads.core.data.datasource.VolumeSettingsChange
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.Executor
import java.util.logging.Level

object CommonUtils {
    /**
     * Suspends until the producer is closed, then runs [onClose]. The continuation state
     * is kept in an [AwaitCloseFrame]; label 1 marks a resumed call.
     */
    fun awaitClose(scope: ProducerScopeRef, onClose: CloseCallback, continuation: BaseContinuation): Any? {
        val frame: AwaitCloseFrame
        if (continuation is AwaitCloseFrame && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            frame = continuation
        } else {
            frame = AwaitCloseFrame(continuation)
        }
        val result = frame.result
        var action = onClose
        when (frame.label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                if (frame.context.get(JobContext.KEY) !== scope) {
                    ErrorReporter.invalidState("awaitClose() can only be invoked from the producer context")
                    return null
                }
                val outcome: Any?
                try {
                    frame.onClose = action
                    frame.label = 1
                    val cancellable = CancellableResume(1, ContinuationUtils.intercepted(frame))
                    cancellable.initCancellability()
                    val handler = CloseHandler(cancellable)
                    (scope as ProducerCoroutine).invokeOnClose(handler)
                    outcome = cancellable.getResult()
                } catch (e: Throwable) {
                    action.invoke()
                    throw e
                }
                val suspended = SuspendState.COROUTINE_SUSPENDED
                if (outcome === suspended) {
                    return suspended
                }
            }
            1 -> {
                action = frame.onClose
                try {
                    ResultChecks.throwOnFailure(result)
                } catch (e: Throwable) {
                    action.invoke()
                    throw e
                }
            }
            else -> {
                ErrorReporter.invalidState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        action.invoke()
        return UnitValue.INSTANCE
    }

    fun parseTlsVersion(s: String): TlsProtocolVersion? {
        when (s) {
            "TLSv1.1" -> return TlsProtocolVersion.TLS_1_1
            "TLSv1.2" -> return TlsProtocolVersion.TLS_1_2
            "TLSv1.3" -> return TlsProtocolVersion.TLS_1_3
            "TLSv1" -> return TlsProtocolVersion.TLS_1_0
            "SSLv3" -> return TlsProtocolVersion.SSL_3_0
        }
        ErrorReporter.invalidArgument(TextUtil.withPrefix(s, "Unexpected TLS version: "))
        return null
    }

    fun javaClassOf(type: TypeRef): Class<*> {
        return (type as ClassRef).jClass()
    }

    /** Returns the boxed class for a primitive type, or the class itself otherwise. */
    fun boxedClass(type: TypeRef): Class<*> {
        val c = (type as ClassRef).jClass()
        if (c.isPrimitive) {
            when (c.name) {
                "double" -> return Double::class.javaObjectType
                "int" -> return Int::class.javaObjectType
                "byte" -> return Byte::class.javaObjectType
                "char" -> return Char::class.javaObjectType
                "long" -> return Long::class.javaObjectType
                "void" -> return Void::class.java
                "boolean" -> return Boolean::class.javaObjectType
                "float" -> return Float::class.javaObjectType
                "short" -> return Short::class.javaObjectType
            }
        }
        return c
    }

    fun launchCollect(flow: FlowSource, scope: TaskScope): JobHandle {
        return CoroutineBuilders.launch(scope, null, CollectBlock(flow, null, 1), 3)
    }

    fun collectVolumeChange(repository: SettingsRepository, change: VolumeSettingsChange) {
        val res = repository.trySend(change)
        if (res !is FailedResult) {
            res as UnitValue
            return
        }
        val block = SettingsChangeBlock(repository, change, null, 1)
        val job = CoroutineDispatch.runBlocking(EmptyContext.INSTANCE, block)
        val result = job as SuccessResult
        result.value
    }

    fun buildPayload(s1: String?, s2: String?, s3: String?): BlockNode {
        val tokens = TokenListBuilder.build(s1, s2, s3)

        val parser = ExpressionParser()
        parser.tokenIndex = 0
        parser.nestingLevel = 0
        parser.expectKeywordAt(ExpressionParser.START_TOKEN, StringFog.decrypt("", ""), tokens)
        return parser.parseBlock(tokens)
    }

    /**
     * Converts a hexadecimal string to its byte-array representation.
     *
     * @param hex Hexadecimal string to convert; its length must be even.
     */
    fun hexToBytes(hex: String): ByteArray? {
        val len = hex.length
        return if (len % 2 != 0) {
            ErrorReporter.invalidArgument("Hex string has odd number of characters")
            null // odd number of characters
        } else {
            val out = ByteArray(len / 2)
            var i = 0
            while (i < len) {
                out[i / 2] = Integer.parseInt(hex.substring(i, i + 2), 16).toByte()
                i += 2
            }
            out
        }
    }

    fun throwPolymorphicError(s: String?, descriptor: SerialDescriptorRef) {
        val scope = "in the scope of '" + descriptor.serialName() + "'"
        throw SerializationError(
            if (s == null) "Class discriminator was missing and no default polymorphic serializers were registered $scope"
            else "Class '" + s + "' is not registered for polymorphic serialization "
                    .plus(scope).plus(
                    ".\nMark the base class as 'sealed' or register the serializer explicitly."
                )
        )
    }

    /**
     * Converts byte-array representation a hexadecimal string.
     *
     * @param buf Byte-array representation to convert.
     * @return Hexadecimal string conversion of byte-array representation.
     */
    fun bytesToHex(buf: ByteArray): String {
        val chars = CharArray(2 * buf.size)
        var idx = 0
        for (i in buf.indices) {
            val value = buf[i]
            chars[idx++] = HEX_LOWER[(value.toInt() and 0xF0) ushr 4]
            chars[idx++] = HEX_LOWER[value.toInt() and 0x0F]
        }
        return String(chars)
    }

    val HEX_UPPER = charArrayOf(
        '0', '1', '2', '3', '4',
        '5', '6', '7', '8', '9', 'A',
        'B', 'C', 'D', 'E', 'F'
    )
    val HEX_LOWER = charArrayOf(
        '0', '1', '2', '3', '4',
        '5', '6', '7', '8', '9', 'a',
        'b', 'c', 'd', 'e', 'f'
    )
    val buffer = BytePool(8)
    val workerSlots = CountdownSlots(1)
    val semaphore = FlagFactory(10)

    var defaultLocale: Locale? = null

    var isSimplifiedChinese: Boolean = false

    var appLocale: Locale? = null

    /** Resolves the app locale once: Simplified Chinese for mainland "zh" locales, English otherwise. */
    @Synchronized
    fun initDefaultLocale() {
        if (defaultLocale != null) {
            return
        }
        val locale = Locale.getDefault()
        defaultLocale = locale
        var simplified = false
        if ("zh" == locale.language) {
            val script: String? = locale.script
            if (script != null && script.length > 0) {
                simplified = "Hans" == script
            } else {
                val country = locale.country
                if ("TW" != country && "HK" != country && "MO" != country) {
                    simplified = true
                }
            }
        }
        isSimplifiedChinese = simplified
        appLocale = if (simplified) Locale.SIMPLIFIED_CHINESE else Locale.ENGLISH
    }

    fun wrapContext(context: Context): Context {
        initDefaultLocale()
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(appLocale)
        configuration.setLocales(LocaleList(appLocale!!))
        return context.createConfigurationContext(configuration)
    }

    /**
     * Decodes a Base64 string.
     *
     * @return the decoded bytes, or `null` if a non-empty input decodes to nothing.
     */
    fun decodeBase64(data: String, urlSafe: Boolean): ByteArray? {
        var decoder = if (urlSafe) Base64Decoder.URL_SAFE else Base64Decoder.STANDARD
        if (urlSafe && decoder.paddingChar != null) {
            // same alphabet without padding
            decoder = Base64Encoding(decoder.alphabet, null)
        }
        val ret = decoder.decode(data)
        val pl = ret.size == 0 && data.isNotEmpty()
        if (pl) {
            val dataBuilder = StringBuilder(80)
            dataBuilder.append("Unable to decode ")
            dataBuilder.append(data)
            val value = dataBuilder.toString()
            ErrorReporter.invalidArgument(value)
            return null
        } else {
            return ret
        }
    }

    fun utf8Length(sequence: String): Int {
        val utf16Length = sequence.length
        var i = 0
        while (i < utf16Length && sequence[i] < '\u0080') {
            i++
        }
        var utf8Length = utf16Length
        var extra = 0
        while (i < utf16Length) {
            val c = sequence[i]
            if (c < '\u0800') {
                utf8Length += (127 - c.code) ushr 31
                i++
                continue
            }
            try {
                Utf8Constants.MODE
                val length = sequence.length
                while (i < length) {
                    val c2 = sequence[i]
                    if (c2 < '\u0800') {
                        extra += (127 - c2.code) ushr 31
                    } else {
                        extra += 2
                        if (c2 >= '\ud800' && c2 <= '\udfff') {
                            if (Character.codePointAt(sequence, i) < 65536) {
                                val msg = StringBuilder().append("Unpaired surrogate at index ").append(i)
                                    .append(" of ").append(length).toString()
                                throw UnpairedSurrogateException(msg)
                            }
                            i++
                        }
                    }
                    i++
                }
            } catch (e: UnpairedSurrogateException) {
                return sequence.toByteArray(Charsets.UTF_8).size
            }
            utf8Length += extra
            break
        }
        if (utf8Length < utf16Length) {
            val v = 4294967296L + utf8Length
            val arg = StringBuilder(34).append("UTF-8 length does not fit in int: ").append(v).toString()
            throw IllegalArgumentException(arg)
        }
        return utf8Length
    }

    fun lenientToString(`object`: Any?): String {
        if (`object` == null) {
            return "null"
        } else {
            return try {
                `object`.toString()
            } catch (e: Exception) {
                val clazz = `object`.javaClass
                val hash = Integer.toHexString(System.identityHashCode(`object`))
                val objectToString = StringConcat.of(clazz.name, "@", hash)
                java.util.logging.Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                        "Exception during lenientFormat for $objectToString", e
                    )
                val string = "<" + objectToString + " threw " + e.javaClass.name + ">"
                string
            }
        }
    }

    fun lenientFormat(
        template: String, vararg args: Any?
    ) = buildString(template.length + args.size * 16) {
        var argIdx = 0
        var templateIdx = 0
        while (argIdx < args.size) {
            val placeholderIdx = template.indexOf("%s", templateIdx)
            if (placeholderIdx == -1) {
                break
            }
            append(template, templateIdx, placeholderIdx)
            append(CommonUtils.lenientToString(args[argIdx]))
            templateIdx = placeholderIdx + 2
            argIdx++
        }
        append(template, templateIdx, template.length)

        // if we run out of placeholders, append the extra args in square braces
        if (argIdx < args.size) {
            var t: String? = " ["
            while (argIdx < args.size) {
                append(t)
                append(lenientToString(args[argIdx]))
                argIdx++
                t = ", "
            }
            append(']')
        }
    }

    fun splitIntoWords(text: String?, allowApostrophe: Boolean): Array<String>? {
        if (text == null) return null
        val result: MutableList<String> = ArrayList()
        val cs = text.toCharArray()
        var start = 0
        var isMatch = false
        var i = 0
        while (i < text.length) {
            val originalCP = Character.codePointAt(cs, i)
            i += Character.charCount(originalCP)
            val block = Character.UnicodeBlock.of(originalCP)
            if (Character.isLetter(originalCP) && (block == Character.UnicodeBlock.BOPOMOFO || block == Character.UnicodeBlock.BOPOMOFO_EXTENDED || block == Character.UnicodeBlock.CJK_COMPATIBILITY || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B || block == Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS || block == Character.UnicodeBlock.HANGUL_JAMO || block == Character.UnicodeBlock.HANGUL_SYLLABLES || block == Character.UnicodeBlock.HIRAGANA || block == Character.UnicodeBlock.KATAKANA || block == Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS || originalCP in 0xFF66..0xFF9D || originalCP in 0xFFA1..0xFFDC)
            ) {
                // CJK-ideograph
                if (isMatch) {
                    result.add(String(cs, start, i - start - Character.charCount(originalCP)))
                }
                result.add(String(cs, i - Character.charCount(originalCP), Character.charCount(originalCP)))
                isMatch = false
            } else if (Character.isLetterOrDigit(originalCP) || Character.getType(originalCP) == Character.NON_SPACING_MARK.toInt() || Character.getType(originalCP) == Character.COMBINING_SPACING_MARK.toInt() || allowApostrophe && Character.charCount(originalCP) == 1 && Character.toChars(originalCP)[0] == '\'') {
                if (!isMatch) {
                    start = i - Character.charCount(originalCP)
                }
                isMatch = true
            } else {
                if (isMatch) {
                    result.add(String(cs, start, i - Character.charCount(originalCP) - start))
                }
                isMatch = false
            }
        }
        if (isMatch) {
            result.add(String(cs, start, i - start))
        }
        return result.toTypedArray()
    }

    fun readRangeTable(reader: BufferReader): RangeTable {
        reader.skipBytes(1)
        val length: Int = reader.readInt()
        val endOffset = reader.position + length
        val numResults: Int = (length / 18.toLong()).toInt()
        var rows = LongArray(numResults)
        var cols = LongArray(numResults)
        var i = 0
        while (i < numResults) {
            val symbol = reader.readLong()
            if (symbol == -1L) {
                rows = Arrays.copyOf(rows, i)
                cols = Arrays.copyOf(cols, i)
                break
            }
            rows[i] = symbol
            cols[i] = reader.readLong()
            reader.skipBytes(2)
            i++
        }
        // Skip any remaining bytes.
        reader.skipBytes((endOffset - reader.position).toInt())
        return RangeTable(
            13,
            rows,
            cols
        )
    }

    fun wrapExecutor(
        executor: Executor, callback: ExecutorCallback2
    ): Executor = if (executor === InlineExecutor.INSTANCE) {
        executor
    } else {
        RejectionPropagatingExecutor(executor, callback)
    }

    /**
     * Murmur3 hashing function, returning an integer.
     *
     * @param data
     * the data to hash.
     *
     * @return
     * the hashed integer.
     */
    fun murmurHash3(data: String): Int {
        val bData = data.toByteArray(Charsets.UTF_8)
        val len = bData.size
        val nBlocks = len shr 2 // len / 4
        var h1 = 0

        var j = 0
        while (j < nBlocks shl 2) {
            var k1 = (bData[j].toInt() and 0xff
                    or (bData[j + 1].toInt() and 0xff shl 8)
                    or (bData[j + 2].toInt() and 0xff shl 16)
                    or (bData[j + 3].toInt() shl 24))
            k1 *= -0x3361d2af
            k1 = k1 shl 15 or (k1 ushr 17) // ROTL32(k1, 15).
            k1 *= 0x1b873593
            h1 = h1 xor k1
            h1 = h1 shl 13 or (h1 ushr 19) // ROTL32(h1, 13).
            h1 = h1 * 5 + -0x19ab949c
            j += 4
        }
        var k1 = 0
        val remaining = len and 0x03
        if (remaining == 3) {
            k1 = k1 xor (bData[(len and 0x03.inv()) + 2].toInt() and 0xff shl 16)
        }
        if (remaining >= 2) {
            k1 = k1 xor (bData[(len and 0x03.inv()) + 1].toInt() and 0xff shl 8)
        }
        if (remaining >= 1) {
            k1 = k1 xor (bData[len and 0x03.inv()].toInt() and 0xff)
            k1 *= -0x3361d2af
            k1 = k1 shl 15 or (k1 ushr 17)
            k1 *= 0x1b873593
            h1 = h1 xor k1
        }
        h1 = h1 xor len
        h1 = h1 xor (h1 ushr 16)
        h1 *= -0x7a143595
        h1 = h1 xor (h1 ushr 13)
        h1 *= -0x3d4d51cb
        h1 = h1 xor (h1 ushr 16)

        return h1
    }
}
