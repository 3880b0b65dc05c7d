/*
 * Maps each template variable name to the parser that produces its value and to the Java class
 * that value should have. A caller picks a constant, for example by its description key through
 * ParsableEnum. It then runs that constant's parser lambda on a LazyParserRegistry, passing the
 * manifest app info when it has one. Each lambda asks the registry for one parser type, reads that
 * parser's data and casts it to the declared type, so a missing parser gives null. Only the three
 * RPK constants pass the app info on to getData; every other lambda ignores it.
 */
package org.brivirel.honorcard.render.lite.macro

import com.hihonor.quickengine.ManifestAppInfo
import org.brivirel.honorcard.render.lite.parser.AppPkgParser
import org.brivirel.honorcard.render.lite.parser.AppVersionCodeParser
import org.brivirel.honorcard.render.lite.parser.AppVersionNameParser
import org.brivirel.honorcard.render.lite.parser.BrandParser
import org.brivirel.honorcard.render.lite.parser.CountryParser
import org.brivirel.honorcard.render.lite.parser.DeviceTypeParser
import org.brivirel.honorcard.render.lite.parser.FoldStateParser
import org.brivirel.honorcard.render.lite.parser.FormatTimeStampParser
import org.brivirel.honorcard.render.lite.parser.HonorOaidParser
import org.brivirel.honorcard.render.lite.parser.LanguageParser
import org.brivirel.honorcard.render.lite.parser.MagicApiLevelParser
import org.brivirel.honorcard.render.lite.parser.ModelParser
import org.brivirel.honorcard.render.lite.parser.OaidParser
import org.brivirel.honorcard.render.lite.parser.PlatformVersionCodeParser
import org.brivirel.honorcard.render.lite.parser.PlatformVersionNameParser
import org.brivirel.honorcard.render.lite.parser.RequestNonceParser
import org.brivirel.honorcard.render.lite.parser.RomVersionParser
import org.brivirel.honorcard.render.lite.parser.RpkPackageParser
import org.brivirel.honorcard.render.lite.parser.RpkVersionCodeParser
import org.brivirel.honorcard.render.lite.parser.RpkVersionNameParser
import org.brivirel.honorcard.render.lite.parser.TimeZoneParser
import org.brivirel.honorcard.render.lite.parser.TimestampParse
import org.brivirel.honorcard.render.lite.parser.UDIDParserV2
import org.brivirel.honorcard.render.lite.utils.ParsableEnum

/**
 * Each constant pairs a snake_case description with a result class. The cast inside its lambda
 * fixes the runtime type, so resultClazz has to name the same type as that cast.
 */
enum class VarType(

    override val description: String,

    val resultClazz: Class<*>,

    // Looks up (or lazily creates) the matching parser in the registry and returns its value, or null
    val parser: LazyParserRegistry.(appInfo: ManifestAppInfo?) -> Any?

) : ParsableEnum {

    TIME_ZONE(
        "time_zone",
        String::class.java,
        {
            // If the registry has no TimeZoneParser, the safe call makes the whole expression
            // null. The String? cast then passes that null through. A non-null value that is not a
            // String would throw ClassCastException at the cast.
            val getParser = getParser<TimeZoneParser>()?.getData()
            getParser as String?
        }
    ),

    TIMESTAMP(
        "timestamp",
        String::class.java,
        {
            val getParser = getParser<TimestampParse>()?.getData()
            getParser as String?
        }
    ),

    FMT_TIMESTAMP(
        "format_timestamp",
        String::class.java,
        {
            val getParser = getParser<FormatTimeStampParser>()?.getData()
            getParser as String?

        }
    ),

    LANGUAGE(
        "language",
        String::class.java,
        {
            val getParser = getParser<LanguageParser>()?.getData()
            getParser as String?
        }
    ),
    COUNTRY(
        "country",
        String::class.java,
        {
            val getParser = getParser<CountryParser>()?.getData()
            getParser as String?
        }
    ),
    MODEL(
        "model",
        String::class.java,
        {
            val getParser = getParser<ModelParser>()?.getData()
            getParser as String?
        }
    ),
    BRAND(
        "brand",
        String::class.java,
        {
            val getParser = getParser<BrandParser>()?.getData()
            getParser as String?
        }
    ),
    DEVICE_TYPE(
        "device_type",
        String::class.java,
        {
            val getParser = getParser<DeviceTypeParser>()?.getData()
            getParser as String?
        }
    ),
    /**
     * Integer::class.java is the boxed java.lang.Integer, not the primitive int. It matches the
     * boxed Int? the lambda returns, so resultClazz.isInstance(value) holds for a non-null result.
     */
    FOLD_STATE(
        "fold_state",
        Integer::class.java,
        {
            // Unlike the String entries, the cast here sits in the initializer, but the outcome is
            // the same: null stays null and a non-Int value throws.
            val getParser = getParser<FoldStateParser>()?.getData() as Int?
            getParser
        }
    ),
    /**
     * The android_version key is served by RomVersionParser, not by a parser named after the key.
     */
    ANDROID_VERSION(
        "android_version",
        String::class.java,
        {
            val getParser = getParser<RomVersionParser>()?.getData()
            getParser as String?
        }
    ),
    MAGIC_API_LEVEL(
        "magic_api_level",
        Integer::class.java,
        {
            val getParser = getParser<MagicApiLevelParser>()?.getData() as Int?
            getParser
        }
    ),
    OAID(
        "oaid",
        String::class.java,
        {
            val getParser = getParser<OaidParser>()?.getData()
            getParser as String?
        }
    ),
    /**
     * OAID and HONOR_OAID read from two separate parser types, so they can hold different values.
     */
    HONOR_OAID(
        "honor_oaid",
        String::class.java,
        {
            val getParser = getParser<HonorOaidParser>()?.getData()
            getParser as String?
        }
    ),

    UDID(
        "udid",
        String::class.java,
        {
            val getParser = getParser<UDIDParserV2>()?.getData()
            getParser as String?
        }
    ),
    /**
     * The uuid key is served by RequestNonceParser.
     */
    UUID(
        "uuid",
        String::class.java,
        {
            val getParser = getParser<RequestNonceParser>()?.getData()
            getParser as String?
        }
    ),
    /**
     * Both engine_version keys read from the AppVersion parsers.
     */
    ENGINE_VERSION_NAME(
        "engine_version_name",
        String::class.java,
        {
            val getParser = getParser<AppVersionNameParser>()?.getData()
            getParser as String?
        }
    ),
    /**
     * This key is declared as String, while PLATFORM_VERSION_CODE and RPK_VERSION_CODE are
     * Integer. Consumers cannot treat every version code key as numeric.
     */
    ENGINE_VERSION_CODE(
        "engine_version_code",
        String::class.java,
        {
            val getParser = getParser<AppVersionCodeParser>()?.getData()
            getParser as String?
        }
    ),
    PLATFORM_VERSION_NAME(
        "platform_version_name",
        String::class.java,
        {
            val getParser = getParser<PlatformVersionNameParser>()?.getData()
            getParser as String?
        }
    ),
    PLATFORM_VERSION_CODE(
        "platform_version_code",
        Integer::class.java,
        {
            val getParser = getParser<PlatformVersionCodeParser>()?.getData() as Int?
            getParser
        }
    ),

    /**
     * The host_pkg key is served by AppPkgParser.
     */
    HOST_PKG(
        "host_pkg",
        String::class.java,
        {
            val getParser = getParser<AppPkgParser>()?.getData()
            getParser as String?
        }
    ),

    /**
     * The lambda names its argument because RpkPackageParser.getData takes the app info. A null
     * appInfo is passed straight through, and the parser's handling of it decides the result.
     */
    RPK_PACKAGE(
        "rpk_package",
        String::class.java,
        { appInfo ->
            val getParser = getParser<RpkPackageParser>()?.getData(appInfo)
            getParser as String?
        }
    ),

    RPK_VERSION_NAME(
        "rpk_version_name",
        String::class.java,
        { appInfo ->
            val getParser = getParser<RpkVersionNameParser>()?.getData(appInfo)
            getParser as String?
        }
    ),

    /**
     * Like the other RPK entries this forwards appInfo, and like the other code entries except
     * ENGINE_VERSION_CODE it is typed Integer.
     */
    RPK_VERSION_CODE(
        "rpk_version_code",
        Integer::class.java,
        { appInfo ->
            val getParser = getParser<RpkVersionCodeParser>()?.getData(appInfo) as Int?
            getParser
        }
    );
}
