/*
 * Turns the fields of a secure preamble reply into a SequenceParams.SequenceConfig. fillResponse
 * checks the protocol type, and for type 1 mapSpake2plusParams reads the protocol parameters as
 * TLV. Tag 1 holds five one-byte choices (PBKDF type, hash, curve, KDF and MAC), tag 2 holds the
 * PBKDF2 settings read by mapPbdkf2Params, and mapTransportParams checks the transport cipher
 * suite. Any unsupported byte or missing tag throws SecurePreambleResponseException before
 * preambleResponse is assigned.
 */
package com.dordatix.obveza.frames.secure.auth.preamble

import app.crypto.spake.CurveType
import app.crypto.spake.HashAlgorithm
import app.crypto.spake.HmacType
import app.crypto.spake.KdfType
import spake.PbkdfType
import app.crypto.spake.SequenceParams
import app.crypto.spake.SpakeCipherSuite
import app.crypto.spake.SpakeParams
import app.crypto.spake.TransportParams
import com.dordatix.obveza.SimpleFrameResponse
import com.dordatix.obveza.secure.auth.preamble.SecurePreambleResponseException
import tlv.TlvParser
import java.nio.ByteBuffer
import java.nio.ByteOrder

class SecurePreambleResponseFrame internal constructor() : SimpleFrameResponse() {

    /**
     * Null until fillResponse runs, and also set to null when the protocol type is not 1.
     */
    internal var preambleResponse: SequenceParams? = null

    override external fun parseFrame(data: ByteArray): Boolean

    @SuppressWarnings("ComplexMethod")
    @Throws(SecurePreambleResponseException::class)
    private fun mapPbdkf2Params(pbkdf2Params: ByteArray?): SpakeParams.Pbkdf2Params {
        // requireNotNull throws IllegalArgumentException when tag 2 was absent, rather than
        // SecurePreambleResponseException.
        val tlvParser = TlvParser(requireNotNull(pbkdf2Params))

        val salt = tlvParser.findValue(1)
            ?: throw SecurePreambleResponseException("Salt param is null")

        val macType = tlvParser.findValue(2)
            ?: throw SecurePreambleResponseException("Hash param is null")

        val macAlgorithm: SpakeParams.Pbkdf2Params.MacAlgorithm = when (macType[0]) {
            1.toByte() -> SpakeParams.Pbkdf2Params.MacAlgorithm.HMACSHA256
            2.toByte() -> SpakeParams.Pbkdf2Params.MacAlgorithm.HMACSHA512
            else -> throw SecurePreambleResponseException("MAC type with value ${macType[0]} not supported")
        }

        val iterationCountBytes = tlvParser.findValue(3)
            ?: throw SecurePreambleResponseException("Iterations count param is null")

        // Reads the first four bytes of tag 3 as a little-endian int, so the hex bytes 10 27 00 00
        // give 10000; fewer than four bytes throw BufferUnderflowException.
        val iterationCount = ByteBuffer.wrap(iterationCountBytes).order(ByteOrder.LITTLE_ENDIAN).int

        return SpakeParams.Pbkdf2Params(salt, iterationCount, macAlgorithm)
    }

    @Throws(SecurePreambleResponseException::class)
    private fun mapSpake2plusParams(
        randomRequestData: ByteArray,
        randomResponseData: ByteArray,
        protocolParams: ByteArray,
        transportVersion: Int,
        transportParams: ByteArray
    ): SequenceParams.SequenceConfig {
        val tlvParser = TlvParser(protocolParams)

        val sequenceParamsRaw = tlvParser.findValue(1)
            ?: throw SecurePreambleResponseException("Unable to parse PreambleResponse")

        // Bytes 0 to 4 of tag 1 are read in turn, so the value must hold at least five bytes; each
        // byte is checked before the next is read.
        val pbkdfType: PbkdfType = when (sequenceParamsRaw[0]) {
            1.toByte() -> PbkdfType.PBDKF2
            2.toByte() -> PbkdfType.Argon2
            else -> throw SecurePreambleResponseException("PBKDF type with value ${sequenceParamsRaw[0]} not supported")
        }

        val hashAlgorithm = when (sequenceParamsRaw[1]) {
            1.toByte() -> HashAlgorithm.SHA256
            2.toByte() -> HashAlgorithm.SHA512
            else -> throw SecurePreambleResponseException("Hash type with value ${sequenceParamsRaw[1]} not supported")
        }

        val ellipticCurveType =
            when (sequenceParamsRaw[2]) {
                1.toByte() -> CurveType.SECP256R1
                else -> throw SecurePreambleResponseException("EllipticCurve type with value ${sequenceParamsRaw[2]} not supported")
            }

        val kdfType = when (sequenceParamsRaw[3]) {
            1.toByte() -> KdfType.HKDFSHA256
            else -> throw SecurePreambleResponseException("KDF type with value ${sequenceParamsRaw[3]} not supported")
        }

        val macType = when (sequenceParamsRaw[4]) {
            1.toByte() -> HmacType.HMACSHA256
            2.toByte() -> HmacType.HMACSHA512
            else -> throw SecurePreambleResponseException("MAC type with value ${sequenceParamsRaw[4]} not supported")
        }

        // Argon2 passes the byte check above but is rejected here, so only PBKDF2 yields a config.
        return when (pbkdfType) {
            PbkdfType.PBDKF2 -> {
                // Tag 2 is looked up only on this branch, and mapPbdkf2Params rejects it when it
                // is absent.
                val pbkdfParams = mapPbdkf2Params(tlvParser.findValue(2))

                // The transport parameters are checked only after the protocol parameters, so a
                // protocol error is reported first.
                val transportParams = mapTransportParams(transportParams)
                // The hash choice and the MAC choice form the cipher suite; the curve and KDF
                // bytes are checked but not passed on.
                val spakeCipherSuite = SpakeCipherSuite(hashAlgorithm, macType)
                SequenceParams.SequenceConfig(
                    randomRequestData,
                    randomResponseData,
                    transportVersion.toShort(),
                    transportParams,
                    spakeCipherSuite,
                    pbkdfParams
                )
            }

            else -> throw SecurePreambleResponseException("PBKDFType not managed yet, type=[$pbkdfType]")
        }
    }

    @Throws(SecurePreambleResponseException::class)
    private fun mapTransportParams(transportParams: ByteArray): TransportParams {
        val tlvParser = TlvParser(transportParams)

        // The cipher-suite value must hold at least two bytes: byte 0 is the KDF choice and byte 1
        // the AEAD choice.
        val cipherSuite = tlvParser.findValue(1)
            ?: throw SecurePreambleResponseException("Unable to find TVL8 for TransportParam's cipherSuite")

        // The cipher suite is only validated; its values are not kept.
        when (cipherSuite[0]) {
            1.toByte() -> TransportParams.KdfAlgorithm.HKDFSHA512
            else -> throw SecurePreambleResponseException("No other value supported yet for kdfType")
        }

        when (cipherSuite[1]) {
            1.toByte() -> TransportParams.AeadAlgorithm.CHACHA20POLY1305
            else -> throw SecurePreambleResponseException("No other value supported yet for aeadType")
        }

        return TransportParams()
    }

    fun fillResponse(
        responseType: Short,
        size: Short,
        randomRequestData: ByteArray,
        randomResponseData: ByteArray,
        protocolType: Int,
        transportVersion: Int,
        protocolParams: ByteArray,
        transportParams: ByteArray
    ) {
        super.fillResponse(responseType, size)

        // Protocol type 1 is the only one mapped, and any other type gives null without an error.
        // A mapping failure throws out of fillResponse after the base fillResponse has already
        // run.
        preambleResponse = when (protocolType) {
            1 -> mapSpake2plusParams(
                randomRequestData,
                randomResponseData,
                protocolParams,
                transportVersion,
                transportParams
            )

            else -> null
        }
    }
}
