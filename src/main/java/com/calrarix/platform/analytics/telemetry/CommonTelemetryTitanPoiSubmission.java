package com.calrarix.platform.analytics.telemetry;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CommonTelemetryTitanPoiSubmission {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_PoiSubmissionPhotoUploadErrorTelemetry_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_PoiSubmissionPhotoUploadErrorTelemetry_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_PoiSubmissionTelemetry_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_PoiSubmissionTelemetry_fieldAccessorTable;

    static {
        String[] descriptorData = new String[]{"\n+common_telemetry_titan_poi_submission.proto\"\u00d9\u0005\n\u0016PoiSubmissionTelemetry\u0012E\n\fgui_event_id\u0018\u0001 \u0001(\u000e2/.", "PoiSubmissionTelemetry.PoiSubmissionGuiEventId\u0012!\n\nimage_type\u0018\u0002 \u0001(\u000e2\r.PoiImageT", "ype\u0012@\n\u000ecamera_step_id\u0018\u0003 \u0001(\u000e2(.PoiSubmissionTelemetry.PoiC", "ameraStepIds\"\u00c5\u0003\n\u0017PoiSubmissionGuiEventId\u0012\u000b\n\u0007UNKNO", "WN\u0010\u0000\u0012\u0018\n\u0014POI_NOMINATION_ENTER\u0010\u0001\u0012\u0019\n\u0015POI_TUTORIAL_COMPLE", "TE\u0010\u0002\u0012\u001b\n\u0017POI_MAP_CHANGEDVIEW_MAP\u0010\u0003\u0012!\n\u001dPOI_MAP_CHANGE", "DVIEW_SATELLITE\u0010\u0004\u0012\u001b\n\u0017POI_MAP_CENTER_LOCATION\u0010\u0005\u0012\u0014\n\u0010", "POI_LOCATION_SET\u0010\u0006\u0012\u001a\n\u0016POI_PHOTO_CAMERA_ENTER\u0010\u0007\u0012", "\u0019\n\u0015POI_PHOTO_CAMERA_EXIT\u0010\b\u0012\u0015\n\u0011POI_TITLE_ENTER", "ED\u0010\t\u0012\u0019\n\u0015POI_DESCRIPTION_ENTER\u0010\n\u0012\u0017\n\u0013POI", "_DETAILS_CONFIRM\u0010\u000b\u0012\u001c\n\u0018POI_SUPPORTINGINFO_ENT", "ER\u0010\f\u0012\u0019\n\u0015POI_SUBMIT_BUTTON_HIT\u0010\r\u0012\u0017\n\u0013POI_", "EXIT_BUTTON_HIT\u0010\u000e\u0012!\n\u001dPOI_NOMINATION_GUIDE", "LINES_HIT\u0010\u000f\"K\n\u0010PoiCameraStepIds\u0012\t\n\u0005UNSET\u0010\u0000\u0012\t", "\n\u0005ENTER\u0010\u0001\u0012\n\n\u0006RETAKE\u0010\u0002\u0012\u000b\n\u0007CONFIRM\u0010\u0003\u0012\b\n", "\u0004EXIT\u0010\u0004\"\u00a7\u0002\n&PoiSubmissionPhotoUploadErrorTelemetry\u0012Z", "\n\berror_id\u0018\u0001 \u0001(\u000e2H.PoiSubmissionPhotoUploadErrorTelemet", "ry.PoiSubmissionPhotoUploadErrorIds\u0012!\n\nimage_type\u0018\u0002 \u0001(\u000e2\r.P", "oiImageType\u0012\u0015\n\rerror_message\u0018\u0003 \u0001(\t\"g\n PoiSubmissionPh", "otoUploadErrorIds\u0012\t\n\u0005UNSET\u0010\u0000\u0012\u001a\n\u0016POI_PHOTO_UPLOAD_ERR", "OR\u0010\u0001\u0012\u001c\n\u0018POI_PHOTO_UPLOAD_TIMEOUT\u0010\u0002*4\n\fPoiImageType\u0012\t", "\n\u0005UNSET\u0010\u0000\u0012\b\n\u0004MAIN\u0010\u0001\u0012\u000f\n\u000bSURROUNDING\u0010\u0002BX\n/com.ni", "anticproject.platform.analytics.telemetry\u00aa\u0002$Niantic.Platform.A", "nalytics.Telemetryb\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner internalDescriptorAssigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner(){

            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor) {
                CommonTelemetryTitanPoiSubmission.descriptor = fileDescriptor;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], internalDescriptorAssigner);
        internal_static_PoiSubmissionTelemetry_descriptor = CommonTelemetryTitanPoiSubmission.getDescriptor().getMessageTypes().get(0);
        String[] telemetryFieldNames = new String[]{"GuiEventId", "ImageType", "CameraStepId"};
        GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_PoiSubmissionTelemetry_descriptor, telemetryFieldNames);
        internal_static_PoiSubmissionTelemetry_fieldAccessorTable = fieldAccessorTable;
        internal_static_PoiSubmissionPhotoUploadErrorTelemetry_descriptor = CommonTelemetryTitanPoiSubmission.getDescriptor().getMessageTypes().get(1);
        String[] uploadErrorFieldNames = new String[]{"ErrorId", "ImageType", "ErrorMessage"};
        internal_static_PoiSubmissionPhotoUploadErrorTelemetry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_PoiSubmissionPhotoUploadErrorTelemetry_descriptor, uploadErrorFieldNames);
    }

    private CommonTelemetryTitanPoiSubmission() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        CommonTelemetryTitanPoiSubmission.registerAllExtensions((ExtensionRegistryLite)extensionRegistry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static final class PoiSubmissionPhotoUploadErrorTelemetry
    extends GeneratedMessageV3
    implements PoiSubmissionPhotoUploadErrorTelemetryOrBuilder {
        public static final int ERROR_ID_FIELD_NUMBER = 1;
        public static final int ERROR_MESSAGE_FIELD_NUMBER = 3;
        public static final int IMAGE_TYPE_FIELD_NUMBER = 2;
        private static final PoiSubmissionPhotoUploadErrorTelemetry DEFAULT_INSTANCE;
        private static final Parser<PoiSubmissionPhotoUploadErrorTelemetry> PARSER;
        private static final long serialVersionUID = 0L;
        private int errorId_;
        private volatile Object errorMessage_;
        private int imageType_;
        private byte memoizedIsInitialized = -1;

        static {
            DEFAULT_INSTANCE = new PoiSubmissionPhotoUploadErrorTelemetry();
            PARSER = new AbstractParser<PoiSubmissionPhotoUploadErrorTelemetry>(){

                @Override
                public PoiSubmissionPhotoUploadErrorTelemetry parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
                    return new PoiSubmissionPhotoUploadErrorTelemetry(codedInputStream, extensionRegistryLite);
                }
            };
        }

        private PoiSubmissionPhotoUploadErrorTelemetry() {
            this.errorId_ = 0;
            this.imageType_ = 0;
            this.errorMessage_ = "";
        }

        private PoiSubmissionPhotoUploadErrorTelemetry(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
            this();
            try {
                if (extensionRegistryLite == null) {
                    throw null;
                }
                UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = codedInputStream.readTag();
                            if (tag != 0) {
                                if (tag == 8) {
                                    this.errorId_ = codedInputStream.readEnum();
                                    continue;
                                }
                                if (tag == 16) {
                                    this.imageType_ = codedInputStream.readEnum();
                                    continue;
                                }
                                if (tag == 26) {
                                    this.errorMessage_ = codedInputStream.readStringRequireUtf8();
                                    continue;
                                }
                                if (this.parseUnknownFieldProto3(codedInputStream, builder, extensionRegistryLite, tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        }
                        catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(this);
                        }
                        catch (IOException e) {
                            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                        }
                    }
                    catch (Throwable e) {
                        this.unknownFields = builder.build();
                        this.makeExtensionsImmutable();
                        throw e;
                    }
                }
                this.unknownFields = builder.build();
                this.makeExtensionsImmutable();
            }
            catch (Throwable e) {
                throw rethrow(e);
            }
        }

        private PoiSubmissionPhotoUploadErrorTelemetry(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static PoiSubmissionPhotoUploadErrorTelemetry getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return CommonTelemetryTitanPoiSubmission.internal_static_PoiSubmissionPhotoUploadErrorTelemetry_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PoiSubmissionPhotoUploadErrorTelemetry poiSubmissionPhotoUploadErrorTelemetry) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(poiSubmissionPhotoUploadErrorTelemetry);
        }

        public static PoiSubmissionPhotoUploadErrorTelemetry parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static PoiSubmissionPhotoUploadErrorTelemetry parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PoiSubmissionPhotoUploadErrorTelemetry parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static PoiSubmissionPhotoUploadErrorTelemetry parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static PoiSubmissionPhotoUploadErrorTelemetry parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static PoiSubmissionPhotoUploadErrorTelemetry parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static PoiSubmissionPhotoUploadErrorTelemetry parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static PoiSubmissionPhotoUploadErrorTelemetry parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PoiSubmissionPhotoUploadErrorTelemetry parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static PoiSubmissionPhotoUploadErrorTelemetry parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static PoiSubmissionPhotoUploadErrorTelemetry parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static PoiSubmissionPhotoUploadErrorTelemetry parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        public static Parser<PoiSubmissionPhotoUploadErrorTelemetry> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (!(object instanceof PoiSubmissionPhotoUploadErrorTelemetry)) {
                return super.equals(object);
            }
            object = (PoiSubmissionPhotoUploadErrorTelemetry)object;
            if (this.errorId_ != ((PoiSubmissionPhotoUploadErrorTelemetry)object).errorId_) return false;
            if (this.imageType_ != ((PoiSubmissionPhotoUploadErrorTelemetry)object).imageType_) return false;
            if (!this.getErrorMessage().equals(((PoiSubmissionPhotoUploadErrorTelemetry)object).getErrorMessage())) return false;
            if (!this.unknownFields.equals(((PoiSubmissionPhotoUploadErrorTelemetry)object).unknownFields)) return false;
            return true;
        }

        @Override
        public PoiSubmissionPhotoUploadErrorTelemetry getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public PoiSubmissionPhotoUploadErrorIds getErrorId() {
            PoiSubmissionPhotoUploadErrorIds poiSubmissionPhotoUploadErrorIds;
            PoiSubmissionPhotoUploadErrorIds poiSubmissionPhotoUploadErrorIds2 = poiSubmissionPhotoUploadErrorIds = PoiSubmissionPhotoUploadErrorIds.valueOf(this.errorId_);
            if (poiSubmissionPhotoUploadErrorIds != null) return poiSubmissionPhotoUploadErrorIds2;
            poiSubmissionPhotoUploadErrorIds2 = PoiSubmissionPhotoUploadErrorIds.UNRECOGNIZED;
            return poiSubmissionPhotoUploadErrorIds2;
        }

        @Override
        public int getErrorIdValue() {
            return this.errorId_;
        }

        @Override
        public String getErrorMessage() {
            Object object = this.errorMessage_;
            if (object instanceof String) {
                return (String)object;
            }
            String string = ((ByteString)object).toStringUtf8();
            this.errorMessage_ = string;
            return string;
        }

        @Override
        public ByteString getErrorMessageBytes() {
            Object object = this.errorMessage_;
            if (object instanceof String) {
                ByteString byteString = ByteString.copyFromUtf8((String)object);
                this.errorMessage_ = byteString;
                return byteString;
            }
            return (ByteString)object;
        }

        @Override
        public PoiImageType getImageType() {
            PoiImageType poiImageType;
            PoiImageType poiImageType2 = poiImageType = PoiImageType.valueOf(this.imageType_);
            if (poiImageType != null) return poiImageType2;
            poiImageType2 = PoiImageType.UNRECOGNIZED;
            return poiImageType2;
        }

        @Override
        public int getImageTypeValue() {
            return this.imageType_;
        }

        @Override
        public Parser<PoiSubmissionPhotoUploadErrorTelemetry> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.errorId_ != PoiSubmissionPhotoUploadErrorIds.UNSET.getNumber()) {
                size = 0 + CodedOutputStream.computeEnumSize(1, this.errorId_);
            }
            if (this.imageType_ != PoiImageType.UNSET.getNumber()) {
                size += CodedOutputStream.computeEnumSize(2, this.imageType_);
            }
            if (!this.getErrorMessageBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, this.errorMessage_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = getDescriptor().hashCode();
            hash = (779 + hash) * 37 + 1;
            hash = (hash * 53 + this.errorId_) * 37 + 2;
            hash = (hash * 53 + this.imageType_) * 37 + 3;
            hash = (hash * 53 + this.getErrorMessage().hashCode()) * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return CommonTelemetryTitanPoiSubmission.internal_static_PoiSubmissionPhotoUploadErrorTelemetry_fieldAccessorTable.ensureFieldAccessorsInitialized(PoiSubmissionPhotoUploadErrorTelemetry.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            }
            if (initialized == 0) return false;
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Builder newBuilderForType() {
            return PoiSubmissionPhotoUploadErrorTelemetry.newBuilder();
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (this.errorId_ != PoiSubmissionPhotoUploadErrorIds.UNSET.getNumber()) {
                codedOutputStream.writeEnum(1, this.errorId_);
            }
            if (this.imageType_ != PoiImageType.UNSET.getNumber()) {
                codedOutputStream.writeEnum(2, this.imageType_);
            }
            if (!this.getErrorMessageBytes().isEmpty()) {
                GeneratedMessageV3.writeString(codedOutputStream, 3, this.errorMessage_);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        // Throws a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        public static final class Builder
        extends GeneratedMessageV3.Builder<Builder>
        implements PoiSubmissionPhotoUploadErrorTelemetryOrBuilder {
            private int errorId_ = 0;
            private Object errorMessage_ = "";
            private int imageType_ = 0;

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return CommonTelemetryTitanPoiSubmission.internal_static_PoiSubmissionPhotoUploadErrorTelemetry_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                if (PoiSubmissionPhotoUploadErrorTelemetry.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object object) {
                return (Builder)super.addRepeatedField(fieldDescriptor, object);
            }

            @Override
            public PoiSubmissionPhotoUploadErrorTelemetry build() {
                PoiSubmissionPhotoUploadErrorTelemetry poiSubmissionPhotoUploadErrorTelemetry = this.buildPartial();
                if (!poiSubmissionPhotoUploadErrorTelemetry.isInitialized()) throw AbstractMessage.Builder.newUninitializedMessageException(poiSubmissionPhotoUploadErrorTelemetry);
                return poiSubmissionPhotoUploadErrorTelemetry;
            }

            @Override
            public PoiSubmissionPhotoUploadErrorTelemetry buildPartial() {
                PoiSubmissionPhotoUploadErrorTelemetry poiSubmissionPhotoUploadErrorTelemetry = new PoiSubmissionPhotoUploadErrorTelemetry(this);
                poiSubmissionPhotoUploadErrorTelemetry.errorId_ = this.errorId_;
                poiSubmissionPhotoUploadErrorTelemetry.imageType_ = this.imageType_;
                poiSubmissionPhotoUploadErrorTelemetry.errorMessage_ = this.errorMessage_;
                this.onBuilt();
                return poiSubmissionPhotoUploadErrorTelemetry;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.errorId_ = 0;
                this.imageType_ = 0;
                this.errorMessage_ = "";
                return this;
            }

            public Builder clearErrorId() {
                this.errorId_ = 0;
                this.onChanged();
                return this;
            }

            public Builder clearErrorMessage() {
                this.errorMessage_ = PoiSubmissionPhotoUploadErrorTelemetry.getDefaultInstance().getErrorMessage();
                this.onChanged();
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder)super.clearField(fieldDescriptor);
            }

            public Builder clearImageType() {
                this.imageType_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder)super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder clone() {
                return (Builder)super.clone();
            }

            @Override
            public PoiSubmissionPhotoUploadErrorTelemetry getDefaultInstanceForType() {
                return PoiSubmissionPhotoUploadErrorTelemetry.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return CommonTelemetryTitanPoiSubmission.internal_static_PoiSubmissionPhotoUploadErrorTelemetry_descriptor;
            }

            @Override
            public PoiSubmissionPhotoUploadErrorIds getErrorId() {
                PoiSubmissionPhotoUploadErrorIds poiSubmissionPhotoUploadErrorIds;
                PoiSubmissionPhotoUploadErrorIds poiSubmissionPhotoUploadErrorIds2 = poiSubmissionPhotoUploadErrorIds = PoiSubmissionPhotoUploadErrorIds.valueOf(this.errorId_);
                if (poiSubmissionPhotoUploadErrorIds != null) return poiSubmissionPhotoUploadErrorIds2;
                poiSubmissionPhotoUploadErrorIds2 = PoiSubmissionPhotoUploadErrorIds.UNRECOGNIZED;
                return poiSubmissionPhotoUploadErrorIds2;
            }

            @Override
            public int getErrorIdValue() {
                return this.errorId_;
            }

            @Override
            public String getErrorMessage() {
                Object object = this.errorMessage_;
                if (object instanceof String) return (String)object;
                String string = ((ByteString)object).toStringUtf8();
                this.errorMessage_ = string;
                return string;
            }

            @Override
            public ByteString getErrorMessageBytes() {
                Object object = this.errorMessage_;
                if (!(object instanceof String)) return (ByteString)object;
                ByteString byteString = ByteString.copyFromUtf8((String)object);
                this.errorMessage_ = byteString;
                return byteString;
            }

            @Override
            public PoiImageType getImageType() {
                PoiImageType poiImageType;
                PoiImageType poiImageType2 = poiImageType = PoiImageType.valueOf(this.imageType_);
                if (poiImageType != null) return poiImageType2;
                poiImageType2 = PoiImageType.UNRECOGNIZED;
                return poiImageType2;
            }

            @Override
            public int getImageTypeValue() {
                return this.imageType_;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return CommonTelemetryTitanPoiSubmission.internal_static_PoiSubmissionPhotoUploadErrorTelemetry_fieldAccessorTable.ensureFieldAccessorsInitialized(PoiSubmissionPhotoUploadErrorTelemetry.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
                try {
                    PoiSubmissionPhotoUploadErrorTelemetry unfinished = null;
                    PoiSubmissionPhotoUploadErrorTelemetry parsed;
                    try {
                        try {
                            parsed = PoiSubmissionPhotoUploadErrorTelemetry.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                        }
                        catch (InvalidProtocolBufferException e) {
                            unfinished = (PoiSubmissionPhotoUploadErrorTelemetry)e.getUnfinishedMessage();
                            throw e.unwrapIOException();
                        }
                    }
                    catch (Throwable e) {
                        if (unfinished != null) {
                            this.mergeFrom(unfinished);
                        }
                        throw e;
                    }
                    if (parsed != null) {
                        this.mergeFrom(parsed);
                    }
                    return this;
                }
                catch (Throwable e) {
                    throw PoiSubmissionPhotoUploadErrorTelemetry.rethrow(e);
                }
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof PoiSubmissionPhotoUploadErrorTelemetry) {
                    return this.mergeFrom((PoiSubmissionPhotoUploadErrorTelemetry)message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(PoiSubmissionPhotoUploadErrorTelemetry poiSubmissionPhotoUploadErrorTelemetry) {
                if (poiSubmissionPhotoUploadErrorTelemetry == PoiSubmissionPhotoUploadErrorTelemetry.getDefaultInstance()) {
                    return this;
                }
                if (poiSubmissionPhotoUploadErrorTelemetry.errorId_ != 0) {
                    this.setErrorIdValue(poiSubmissionPhotoUploadErrorTelemetry.getErrorIdValue());
                }
                if (poiSubmissionPhotoUploadErrorTelemetry.imageType_ != 0) {
                    this.setImageTypeValue(poiSubmissionPhotoUploadErrorTelemetry.getImageTypeValue());
                }
                if (!poiSubmissionPhotoUploadErrorTelemetry.getErrorMessage().isEmpty()) {
                    this.errorMessage_ = poiSubmissionPhotoUploadErrorTelemetry.errorMessage_;
                    this.onChanged();
                }
                this.mergeUnknownFields(poiSubmissionPhotoUploadErrorTelemetry.unknownFields);
                this.onChanged();
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder)super.mergeUnknownFields(unknownFieldSet);
            }

            public Builder setErrorId(PoiSubmissionPhotoUploadErrorIds poiSubmissionPhotoUploadErrorIds) {
                if (poiSubmissionPhotoUploadErrorIds == null) {
                    throw null;
                }
                this.errorId_ = poiSubmissionPhotoUploadErrorIds.getNumber();
                this.onChanged();
                return this;
            }

            public Builder setErrorIdValue(int value) {
                this.errorId_ = value;
                this.onChanged();
                return this;
            }

            public Builder setErrorMessage(String string) {
                if (string == null) {
                    throw null;
                }
                this.errorMessage_ = string;
                this.onChanged();
                return this;
            }

            public Builder setErrorMessageBytes(ByteString byteString) {
                if (byteString == null) {
                    throw null;
                }
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.errorMessage_ = byteString;
                this.onChanged();
                return this;
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object object) {
                return (Builder)super.setField(fieldDescriptor, object);
            }

            public Builder setImageType(PoiImageType poiImageType) {
                if (poiImageType == null) {
                    throw null;
                }
                this.imageType_ = poiImageType.getNumber();
                this.onChanged();
                return this;
            }

            public Builder setImageTypeValue(int value) {
                this.imageType_ = value;
                this.onChanged();
                return this;
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object object) {
                return (Builder)super.setRepeatedField(fieldDescriptor, index, object);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder)super.setUnknownFieldsProto3(unknownFieldSet);
            }
        }

        public static enum PoiSubmissionPhotoUploadErrorIds implements ProtocolMessageEnum
        {
            UNSET(0),
            POI_PHOTO_UPLOAD_ERROR(1),
            POI_PHOTO_UPLOAD_TIMEOUT(2),
            UNRECOGNIZED(-1);

            public static final int POI_PHOTO_UPLOAD_ERROR_VALUE = 1;
            public static final int POI_PHOTO_UPLOAD_TIMEOUT_VALUE = 2;
            public static final int UNSET_VALUE = 0;
            private static final Internal.EnumLiteMap<PoiSubmissionPhotoUploadErrorIds> internalValueMap;
            private static final PoiSubmissionPhotoUploadErrorIds[] VALUES;
            private final int value;

            static {
                internalValueMap = new Internal.EnumLiteMap<PoiSubmissionPhotoUploadErrorIds>(){

                    @Override
                    public PoiSubmissionPhotoUploadErrorIds findValueByNumber(int number) {
                        return PoiSubmissionPhotoUploadErrorIds.forNumber(number);
                    }
                };
                VALUES = PoiSubmissionPhotoUploadErrorIds.values();
            }

            private PoiSubmissionPhotoUploadErrorIds(int value) {
                this.value = value;
            }

            public static PoiSubmissionPhotoUploadErrorIds forNumber(int number) {
                if (number == 0) {
                    return UNSET;
                }
                if (number == 1) {
                    return POI_PHOTO_UPLOAD_ERROR;
                }
                if (number != 2) {
                    return null;
                }
                return POI_PHOTO_UPLOAD_TIMEOUT;
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return PoiSubmissionPhotoUploadErrorTelemetry.getDescriptor().getEnumTypes().get(0);
            }

            public static Internal.EnumLiteMap<PoiSubmissionPhotoUploadErrorIds> internalGetValueMap() {
                return internalValueMap;
            }

            @Deprecated
            public static PoiSubmissionPhotoUploadErrorIds valueOf(int number) {
                return PoiSubmissionPhotoUploadErrorIds.forNumber(number);
            }

            public static PoiSubmissionPhotoUploadErrorIds valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                if (enumValueDescriptor.getType() != getDescriptor()) throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                PoiSubmissionPhotoUploadErrorIds ids = enumValueDescriptor.getIndex() == -1 ? PoiSubmissionPhotoUploadErrorIds.UNRECOGNIZED : VALUES[enumValueDescriptor.getIndex()];
                return ids;
            }

            @Override
            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return PoiSubmissionPhotoUploadErrorIds.getDescriptor();
            }

            @Override
            public final int getNumber() {
                if (this != UNRECOGNIZED) return this.value;
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            @Override
            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return PoiSubmissionPhotoUploadErrorIds.getDescriptor().getValues().get(this.ordinal());
            }
        }

    }

    public static interface PoiSubmissionPhotoUploadErrorTelemetryOrBuilder
    extends MessageOrBuilder {
        public PoiSubmissionPhotoUploadErrorTelemetry.PoiSubmissionPhotoUploadErrorIds getErrorId();

        public int getErrorIdValue();

        public String getErrorMessage();

        public ByteString getErrorMessageBytes();

        public PoiImageType getImageType();

        public int getImageTypeValue();
    }

    public static final class PoiSubmissionTelemetry
    extends GeneratedMessageV3
    implements PoiSubmissionTelemetryOrBuilder {
        public static final int CAMERA_STEP_ID_FIELD_NUMBER = 3;
        public static final int GUI_EVENT_ID_FIELD_NUMBER = 1;
        public static final int IMAGE_TYPE_FIELD_NUMBER = 2;
        private static final PoiSubmissionTelemetry DEFAULT_INSTANCE;
        private static final Parser<PoiSubmissionTelemetry> PARSER;
        private static final long serialVersionUID = 0L;
        private int cameraStepId_;
        private int guiEventId_;
        private int imageType_;
        private byte memoizedIsInitialized = -1;

        static {
            DEFAULT_INSTANCE = new PoiSubmissionTelemetry();
            PARSER = new AbstractParser<PoiSubmissionTelemetry>(){

                @Override
                public PoiSubmissionTelemetry parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
                    return new PoiSubmissionTelemetry(codedInputStream, extensionRegistryLite);
                }
            };
        }

        private PoiSubmissionTelemetry() {
            this.guiEventId_ = 0;
            this.imageType_ = 0;
            this.cameraStepId_ = 0;
        }

        private PoiSubmissionTelemetry(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
            this();
            try {
                if (extensionRegistryLite == null) {
                    throw null;
                }
                UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = codedInputStream.readTag();
                            if (tag != 0) {
                                if (tag == 8) {
                                    this.guiEventId_ = codedInputStream.readEnum();
                                    continue;
                                }
                                if (tag == 16) {
                                    this.imageType_ = codedInputStream.readEnum();
                                    continue;
                                }
                                if (tag == 24) {
                                    this.cameraStepId_ = codedInputStream.readEnum();
                                    continue;
                                }
                                if (this.parseUnknownFieldProto3(codedInputStream, builder, extensionRegistryLite, tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        }
                        catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(this);
                        }
                        catch (IOException e) {
                            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                        }
                    }
                    catch (Throwable e) {
                        this.unknownFields = builder.build();
                        this.makeExtensionsImmutable();
                        throw e;
                    }
                }
                this.unknownFields = builder.build();
                this.makeExtensionsImmutable();
            }
            catch (Throwable e) {
                throw rethrow(e);
            }
        }

        private PoiSubmissionTelemetry(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static PoiSubmissionTelemetry getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return CommonTelemetryTitanPoiSubmission.internal_static_PoiSubmissionTelemetry_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PoiSubmissionTelemetry poiSubmissionTelemetry) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(poiSubmissionTelemetry);
        }

        public static PoiSubmissionTelemetry parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static PoiSubmissionTelemetry parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PoiSubmissionTelemetry parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static PoiSubmissionTelemetry parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static PoiSubmissionTelemetry parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static PoiSubmissionTelemetry parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static PoiSubmissionTelemetry parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static PoiSubmissionTelemetry parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PoiSubmissionTelemetry parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static PoiSubmissionTelemetry parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static PoiSubmissionTelemetry parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static PoiSubmissionTelemetry parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        public static Parser<PoiSubmissionTelemetry> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (!(object instanceof PoiSubmissionTelemetry)) {
                return super.equals(object);
            }
            object = (PoiSubmissionTelemetry)object;
            if (this.guiEventId_ != ((PoiSubmissionTelemetry)object).guiEventId_) return false;
            if (this.imageType_ != ((PoiSubmissionTelemetry)object).imageType_) return false;
            if (this.cameraStepId_ != ((PoiSubmissionTelemetry)object).cameraStepId_) return false;
            if (!this.unknownFields.equals(((PoiSubmissionTelemetry)object).unknownFields)) return false;
            return true;
        }

        @Override
        public PoiCameraStepIds getCameraStepId() {
            PoiCameraStepIds poiCameraStepIds;
            PoiCameraStepIds poiCameraStepIds2 = poiCameraStepIds = PoiCameraStepIds.valueOf(this.cameraStepId_);
            if (poiCameraStepIds != null) return poiCameraStepIds2;
            poiCameraStepIds2 = PoiCameraStepIds.UNRECOGNIZED;
            return poiCameraStepIds2;
        }

        @Override
        public int getCameraStepIdValue() {
            return this.cameraStepId_;
        }

        @Override
        public PoiSubmissionTelemetry getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public PoiSubmissionGuiEventId getGuiEventId() {
            PoiSubmissionGuiEventId poiSubmissionGuiEventId;
            PoiSubmissionGuiEventId poiSubmissionGuiEventId2 = poiSubmissionGuiEventId = PoiSubmissionGuiEventId.valueOf(this.guiEventId_);
            if (poiSubmissionGuiEventId != null) return poiSubmissionGuiEventId2;
            poiSubmissionGuiEventId2 = PoiSubmissionGuiEventId.UNRECOGNIZED;
            return poiSubmissionGuiEventId2;
        }

        @Override
        public int getGuiEventIdValue() {
            return this.guiEventId_;
        }

        @Override
        public PoiImageType getImageType() {
            PoiImageType poiImageType;
            PoiImageType poiImageType2 = poiImageType = PoiImageType.valueOf(this.imageType_);
            if (poiImageType != null) return poiImageType2;
            poiImageType2 = PoiImageType.UNRECOGNIZED;
            return poiImageType2;
        }

        @Override
        public int getImageTypeValue() {
            return this.imageType_;
        }

        @Override
        public Parser<PoiSubmissionTelemetry> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.guiEventId_ != PoiSubmissionGuiEventId.UNKNOWN.getNumber()) {
                size = 0 + CodedOutputStream.computeEnumSize(1, this.guiEventId_);
            }
            if (this.imageType_ != PoiImageType.UNSET.getNumber()) {
                size += CodedOutputStream.computeEnumSize(2, this.imageType_);
            }
            if (this.cameraStepId_ != PoiCameraStepIds.UNSET.getNumber()) {
                size += CodedOutputStream.computeEnumSize(3, this.cameraStepId_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = getDescriptor().hashCode();
            hash = (779 + hash) * 37 + 1;
            hash = (hash * 53 + this.guiEventId_) * 37 + 2;
            hash = (hash * 53 + this.imageType_) * 37 + 3;
            hash = (hash * 53 + this.cameraStepId_) * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return CommonTelemetryTitanPoiSubmission.internal_static_PoiSubmissionTelemetry_fieldAccessorTable.ensureFieldAccessorsInitialized(PoiSubmissionTelemetry.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            }
            if (initialized == 0) return false;
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Builder newBuilderForType() {
            return PoiSubmissionTelemetry.newBuilder();
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (this.guiEventId_ != PoiSubmissionGuiEventId.UNKNOWN.getNumber()) {
                codedOutputStream.writeEnum(1, this.guiEventId_);
            }
            if (this.imageType_ != PoiImageType.UNSET.getNumber()) {
                codedOutputStream.writeEnum(2, this.imageType_);
            }
            if (this.cameraStepId_ != PoiCameraStepIds.UNSET.getNumber()) {
                codedOutputStream.writeEnum(3, this.cameraStepId_);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        // Throws a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        public static final class Builder
        extends GeneratedMessageV3.Builder<Builder>
        implements PoiSubmissionTelemetryOrBuilder {
            private int cameraStepId_ = 0;
            private int guiEventId_ = 0;
            private int imageType_ = 0;

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return CommonTelemetryTitanPoiSubmission.internal_static_PoiSubmissionTelemetry_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                if (PoiSubmissionTelemetry.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object object) {
                return (Builder)super.addRepeatedField(fieldDescriptor, object);
            }

            @Override
            public PoiSubmissionTelemetry build() {
                PoiSubmissionTelemetry poiSubmissionTelemetry = this.buildPartial();
                if (!poiSubmissionTelemetry.isInitialized()) throw AbstractMessage.Builder.newUninitializedMessageException(poiSubmissionTelemetry);
                return poiSubmissionTelemetry;
            }

            @Override
            public PoiSubmissionTelemetry buildPartial() {
                PoiSubmissionTelemetry poiSubmissionTelemetry = new PoiSubmissionTelemetry(this);
                poiSubmissionTelemetry.guiEventId_ = this.guiEventId_;
                poiSubmissionTelemetry.imageType_ = this.imageType_;
                poiSubmissionTelemetry.cameraStepId_ = this.cameraStepId_;
                this.onBuilt();
                return poiSubmissionTelemetry;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.guiEventId_ = 0;
                this.imageType_ = 0;
                this.cameraStepId_ = 0;
                return this;
            }

            public Builder clearCameraStepId() {
                this.cameraStepId_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder)super.clearField(fieldDescriptor);
            }

            public Builder clearGuiEventId() {
                this.guiEventId_ = 0;
                this.onChanged();
                return this;
            }

            public Builder clearImageType() {
                this.imageType_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder)super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder clone() {
                return (Builder)super.clone();
            }

            @Override
            public PoiCameraStepIds getCameraStepId() {
                PoiCameraStepIds poiCameraStepIds;
                PoiCameraStepIds poiCameraStepIds2 = poiCameraStepIds = PoiCameraStepIds.valueOf(this.cameraStepId_);
                if (poiCameraStepIds != null) return poiCameraStepIds2;
                poiCameraStepIds2 = PoiCameraStepIds.UNRECOGNIZED;
                return poiCameraStepIds2;
            }

            @Override
            public int getCameraStepIdValue() {
                return this.cameraStepId_;
            }

            @Override
            public PoiSubmissionTelemetry getDefaultInstanceForType() {
                return PoiSubmissionTelemetry.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return CommonTelemetryTitanPoiSubmission.internal_static_PoiSubmissionTelemetry_descriptor;
            }

            @Override
            public PoiSubmissionGuiEventId getGuiEventId() {
                PoiSubmissionGuiEventId poiSubmissionGuiEventId;
                PoiSubmissionGuiEventId poiSubmissionGuiEventId2 = poiSubmissionGuiEventId = PoiSubmissionGuiEventId.valueOf(this.guiEventId_);
                if (poiSubmissionGuiEventId != null) return poiSubmissionGuiEventId2;
                poiSubmissionGuiEventId2 = PoiSubmissionGuiEventId.UNRECOGNIZED;
                return poiSubmissionGuiEventId2;
            }

            @Override
            public int getGuiEventIdValue() {
                return this.guiEventId_;
            }

            @Override
            public PoiImageType getImageType() {
                PoiImageType poiImageType;
                PoiImageType poiImageType2 = poiImageType = PoiImageType.valueOf(this.imageType_);
                if (poiImageType != null) return poiImageType2;
                poiImageType2 = PoiImageType.UNRECOGNIZED;
                return poiImageType2;
            }

            @Override
            public int getImageTypeValue() {
                return this.imageType_;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return CommonTelemetryTitanPoiSubmission.internal_static_PoiSubmissionTelemetry_fieldAccessorTable.ensureFieldAccessorsInitialized(PoiSubmissionTelemetry.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
                try {
                    PoiSubmissionTelemetry unfinished = null;
                    PoiSubmissionTelemetry parsed;
                    try {
                        try {
                            parsed = PoiSubmissionTelemetry.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                        }
                        catch (InvalidProtocolBufferException e) {
                            unfinished = (PoiSubmissionTelemetry)e.getUnfinishedMessage();
                            throw e.unwrapIOException();
                        }
                    }
                    catch (Throwable e) {
                        if (unfinished != null) {
                            this.mergeFrom(unfinished);
                        }
                        throw e;
                    }
                    if (parsed != null) {
                        this.mergeFrom(parsed);
                    }
                    return this;
                }
                catch (Throwable e) {
                    throw PoiSubmissionTelemetry.rethrow(e);
                }
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof PoiSubmissionTelemetry) {
                    return this.mergeFrom((PoiSubmissionTelemetry)message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(PoiSubmissionTelemetry poiSubmissionTelemetry) {
                if (poiSubmissionTelemetry == PoiSubmissionTelemetry.getDefaultInstance()) {
                    return this;
                }
                if (poiSubmissionTelemetry.guiEventId_ != 0) {
                    this.setGuiEventIdValue(poiSubmissionTelemetry.getGuiEventIdValue());
                }
                if (poiSubmissionTelemetry.imageType_ != 0) {
                    this.setImageTypeValue(poiSubmissionTelemetry.getImageTypeValue());
                }
                if (poiSubmissionTelemetry.cameraStepId_ != 0) {
                    this.setCameraStepIdValue(poiSubmissionTelemetry.getCameraStepIdValue());
                }
                this.mergeUnknownFields(poiSubmissionTelemetry.unknownFields);
                this.onChanged();
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder)super.mergeUnknownFields(unknownFieldSet);
            }

            public Builder setCameraStepId(PoiCameraStepIds poiCameraStepIds) {
                if (poiCameraStepIds == null) {
                    throw null;
                }
                this.cameraStepId_ = poiCameraStepIds.getNumber();
                this.onChanged();
                return this;
            }

            public Builder setCameraStepIdValue(int value) {
                this.cameraStepId_ = value;
                this.onChanged();
                return this;
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object object) {
                return (Builder)super.setField(fieldDescriptor, object);
            }

            public Builder setGuiEventId(PoiSubmissionGuiEventId poiSubmissionGuiEventId) {
                if (poiSubmissionGuiEventId == null) {
                    throw null;
                }
                this.guiEventId_ = poiSubmissionGuiEventId.getNumber();
                this.onChanged();
                return this;
            }

            public Builder setGuiEventIdValue(int value) {
                this.guiEventId_ = value;
                this.onChanged();
                return this;
            }

            public Builder setImageType(PoiImageType poiImageType) {
                if (poiImageType == null) {
                    throw null;
                }
                this.imageType_ = poiImageType.getNumber();
                this.onChanged();
                return this;
            }

            public Builder setImageTypeValue(int value) {
                this.imageType_ = value;
                this.onChanged();
                return this;
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object object) {
                return (Builder)super.setRepeatedField(fieldDescriptor, index, object);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder)super.setUnknownFieldsProto3(unknownFieldSet);
            }
        }

        public static enum PoiCameraStepIds implements ProtocolMessageEnum
        {
            UNSET(0),
            ENTER(1),
            RETAKE(2),
            CONFIRM(3),
            EXIT(4),
            UNRECOGNIZED(-1);

            public static final int CONFIRM_VALUE = 3;
            public static final int ENTER_VALUE = 1;
            public static final int EXIT_VALUE = 4;
            public static final int RETAKE_VALUE = 2;
            public static final int UNSET_VALUE = 0;
            private static final Internal.EnumLiteMap<PoiCameraStepIds> internalValueMap;
            private static final PoiCameraStepIds[] VALUES;
            private final int value;

            static {
                internalValueMap = new Internal.EnumLiteMap<PoiCameraStepIds>(){

                    @Override
                    public PoiCameraStepIds findValueByNumber(int number) {
                        return PoiCameraStepIds.forNumber(number);
                    }
                };
                VALUES = PoiCameraStepIds.values();
            }

            private PoiCameraStepIds(int value) {
                this.value = value;
            }

            public static PoiCameraStepIds forNumber(int number) {
                if (number == 0) {
                    return UNSET;
                }
                if (number == 1) {
                    return ENTER;
                }
                if (number == 2) {
                    return RETAKE;
                }
                if (number == 3) {
                    return CONFIRM;
                }
                if (number != 4) {
                    return null;
                }
                return EXIT;
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return PoiSubmissionTelemetry.getDescriptor().getEnumTypes().get(1);
            }

            public static Internal.EnumLiteMap<PoiCameraStepIds> internalGetValueMap() {
                return internalValueMap;
            }

            @Deprecated
            public static PoiCameraStepIds valueOf(int number) {
                return PoiCameraStepIds.forNumber(number);
            }

            public static PoiCameraStepIds valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                if (enumValueDescriptor.getType() != PoiCameraStepIds.getDescriptor()) throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                PoiCameraStepIds ids = enumValueDescriptor.getIndex() == -1 ? PoiCameraStepIds.UNRECOGNIZED : VALUES[enumValueDescriptor.getIndex()];
                return ids;
            }

            @Override
            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return PoiCameraStepIds.getDescriptor();
            }

            @Override
            public final int getNumber() {
                if (this != UNRECOGNIZED) return this.value;
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            @Override
            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return PoiCameraStepIds.getDescriptor().getValues().get(this.ordinal());
            }
        }

        public static enum PoiSubmissionGuiEventId implements ProtocolMessageEnum
        {
            UNKNOWN(0),
            POI_NOMINATION_ENTER(1),
            POI_TUTORIAL_COMPLETE(2),
            POI_MAP_CHANGEDVIEW_MAP(3),
            POI_MAP_CHANGEDVIEW_SATELLITE(4),
            POI_MAP_CENTER_LOCATION(5),
            POI_LOCATION_SET(6),
            POI_PHOTO_CAMERA_ENTER(7),
            POI_PHOTO_CAMERA_EXIT(8),
            POI_TITLE_ENTERED(9),
            POI_DESCRIPTION_ENTER(10),
            POI_DETAILS_CONFIRM(11),
            POI_SUPPORTINGINFO_ENTER(12),
            POI_SUBMIT_BUTTON_HIT(13),
            POI_EXIT_BUTTON_HIT(14),
            POI_NOMINATION_GUIDELINES_HIT(15),
            UNRECOGNIZED(-1);

            public static final int POI_DESCRIPTION_ENTER_VALUE = 10;
            public static final int POI_DETAILS_CONFIRM_VALUE = 11;
            public static final int POI_EXIT_BUTTON_HIT_VALUE = 14;
            public static final int POI_LOCATION_SET_VALUE = 6;
            public static final int POI_MAP_CENTER_LOCATION_VALUE = 5;
            public static final int POI_MAP_CHANGEDVIEW_MAP_VALUE = 3;
            public static final int POI_MAP_CHANGEDVIEW_SATELLITE_VALUE = 4;
            public static final int POI_NOMINATION_ENTER_VALUE = 1;
            public static final int POI_NOMINATION_GUIDELINES_HIT_VALUE = 15;
            public static final int POI_PHOTO_CAMERA_ENTER_VALUE = 7;
            public static final int POI_PHOTO_CAMERA_EXIT_VALUE = 8;
            public static final int POI_SUBMIT_BUTTON_HIT_VALUE = 13;
            public static final int POI_SUPPORTINGINFO_ENTER_VALUE = 12;
            public static final int POI_TITLE_ENTERED_VALUE = 9;
            public static final int POI_TUTORIAL_COMPLETE_VALUE = 2;
            public static final int UNKNOWN_VALUE = 0;
            private static final Internal.EnumLiteMap<PoiSubmissionGuiEventId> internalValueMap;
            private static final PoiSubmissionGuiEventId[] VALUES;
            private final int value;

            static {
                internalValueMap = new Internal.EnumLiteMap<PoiSubmissionGuiEventId>(){

                    @Override
                    public PoiSubmissionGuiEventId findValueByNumber(int number) {
                        return PoiSubmissionGuiEventId.forNumber(number);
                    }
                };
                VALUES = PoiSubmissionGuiEventId.values();
            }

            private PoiSubmissionGuiEventId(int value) {
                this.value = value;
            }

            public static PoiSubmissionGuiEventId forNumber(int number) {
                switch (number) {
                    default: {
                        return null;
                    }
                    case 15: {
                        return POI_NOMINATION_GUIDELINES_HIT;
                    }
                    case 14: {
                        return POI_EXIT_BUTTON_HIT;
                    }
                    case 13: {
                        return POI_SUBMIT_BUTTON_HIT;
                    }
                    case 12: {
                        return POI_SUPPORTINGINFO_ENTER;
                    }
                    case 11: {
                        return POI_DETAILS_CONFIRM;
                    }
                    case 10: {
                        return POI_DESCRIPTION_ENTER;
                    }
                    case 9: {
                        return POI_TITLE_ENTERED;
                    }
                    case 8: {
                        return POI_PHOTO_CAMERA_EXIT;
                    }
                    case 7: {
                        return POI_PHOTO_CAMERA_ENTER;
                    }
                    case 6: {
                        return POI_LOCATION_SET;
                    }
                    case 5: {
                        return POI_MAP_CENTER_LOCATION;
                    }
                    case 4: {
                        return POI_MAP_CHANGEDVIEW_SATELLITE;
                    }
                    case 3: {
                        return POI_MAP_CHANGEDVIEW_MAP;
                    }
                    case 2: {
                        return POI_TUTORIAL_COMPLETE;
                    }
                    case 1: {
                        return POI_NOMINATION_ENTER;
                    }
                    case 0: 
                }
                return UNKNOWN;
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return PoiSubmissionTelemetry.getDescriptor().getEnumTypes().get(0);
            }

            public static Internal.EnumLiteMap<PoiSubmissionGuiEventId> internalGetValueMap() {
                return internalValueMap;
            }

            @Deprecated
            public static PoiSubmissionGuiEventId valueOf(int number) {
                return PoiSubmissionGuiEventId.forNumber(number);
            }

            public static PoiSubmissionGuiEventId valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                if (enumValueDescriptor.getType() != PoiSubmissionGuiEventId.getDescriptor()) throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                PoiSubmissionGuiEventId id = enumValueDescriptor.getIndex() == -1 ? PoiSubmissionGuiEventId.UNRECOGNIZED : VALUES[enumValueDescriptor.getIndex()];
                return id;
            }

            @Override
            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return PoiSubmissionGuiEventId.getDescriptor();
            }

            @Override
            public final int getNumber() {
                if (this != UNRECOGNIZED) return this.value;
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            @Override
            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return PoiSubmissionGuiEventId.getDescriptor().getValues().get(this.ordinal());
            }
        }

    }

    public static interface PoiSubmissionTelemetryOrBuilder
    extends MessageOrBuilder {
        public PoiSubmissionTelemetry.PoiCameraStepIds getCameraStepId();

        public int getCameraStepIdValue();

        public PoiSubmissionTelemetry.PoiSubmissionGuiEventId getGuiEventId();

        public int getGuiEventIdValue();

        public PoiImageType getImageType();

        public int getImageTypeValue();
    }

    public static enum PoiImageType implements ProtocolMessageEnum
    {
        UNSET(0),
        MAIN(1),
        SURROUNDING(2),
        UNRECOGNIZED(-1);

        public static final int MAIN_VALUE = 1;
        public static final int SURROUNDING_VALUE = 2;
        public static final int UNSET_VALUE = 0;
        private static final Internal.EnumLiteMap<PoiImageType> internalValueMap;
        private static final PoiImageType[] VALUES;
        private final int value;

        static {
            internalValueMap = new Internal.EnumLiteMap<PoiImageType>(){

                @Override
                public PoiImageType findValueByNumber(int number) {
                    return PoiImageType.forNumber(number);
                }
            };
            VALUES = PoiImageType.values();
        }

        private PoiImageType(int value) {
            this.value = value;
        }

        public static PoiImageType forNumber(int number) {
            if (number == 0) {
                return UNSET;
            }
            if (number == 1) {
                return MAIN;
            }
            if (number != 2) {
                return null;
            }
            return SURROUNDING;
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return CommonTelemetryTitanPoiSubmission.getDescriptor().getEnumTypes().get(0);
        }

        public static Internal.EnumLiteMap<PoiImageType> internalGetValueMap() {
            return internalValueMap;
        }

        @Deprecated
        public static PoiImageType valueOf(int number) {
            return PoiImageType.forNumber(number);
        }

        public static PoiImageType valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
            if (enumValueDescriptor.getType() != PoiImageType.getDescriptor()) throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            PoiImageType type = enumValueDescriptor.getIndex() == -1 ? PoiImageType.UNRECOGNIZED : VALUES[enumValueDescriptor.getIndex()];
            return type;
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return PoiImageType.getDescriptor();
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) return this.value;
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return PoiImageType.getDescriptor().getValues().get(this.ordinal());
        }
    }

}
