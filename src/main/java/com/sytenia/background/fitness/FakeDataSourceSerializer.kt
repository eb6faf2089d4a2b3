package com.sytenia.background.fitness

import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FakeDataSourceSerializer : KSerializer<DataSource> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "DataSource", PrimitiveKind.STRING
    )

    /**
     * Reads past the encoded string and always returns a raw step-count-delta source, so a
     * serialize/deserialize round trip never restores the original source.
     */
    override fun deserialize(decoder: Decoder): DataSource {
        decoder.decodeString()
        return DataSource.Builder()
            .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
            .setType(DataSource.TYPE_RAW)
            .build()
    }

    /**
     * Writes only the source's toString text, which deserialize never reads back.
     */
    override fun serialize(encoder: Encoder, value: DataSource) =
        encoder.encodeString(value.toString())
}
