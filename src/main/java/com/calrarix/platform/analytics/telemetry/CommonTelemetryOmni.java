package com.calrarix.platform.analytics.telemetry;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CommonTelemetryOmni {
   private static Descriptors.Descriptor internal_static_CommonTelemetryOmniPushReceived_descriptor;
   private static GeneratedMessageV3.FieldAccessorTable internal_static_CommonTelemetryOmniPushReceived_fieldAccessorTable;
   private static Descriptors.Descriptor internal_static_CommonTelemetryOmniPushOpened_descriptor;
   private static GeneratedMessageV3.FieldAccessorTable internal_static_CommonTelemetryOmniPushOpened_fieldAccessorTable;
   private static Descriptors.FileDescriptor descriptor;

   // Builds the file descriptor from the serialized .proto definition and wires up the message descriptors.
   static {
      String[] descriptorData = new String[]{"\n\u001bcommon_telemetry_omni.proto\"Q\n\u001fCommonTelemetryOmniPushReceived\u0012\u000f\n\u0007push_id\u0018\u0001 \u0001(\t\u0012\u001d\n\u0015received_timestamp_ms\u0018\u0002 \u0001(\u0003\"M\n\u001dCommonTelemetryOmniPushOpened\u0012\u000f\n\u0007push_id\u0018\u0001 \u0001(\t\u0012\u001b\n\u0013opened_timestamp_ms\u0018\u0002 \u0001(\u0003BR\n)com.calrarix.platform.analytics.telemetry\u00aa\u0002$Niantic.Platform.Analytics.Telemetryb\u0006proto3"};
      Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
         public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            CommonTelemetryOmni.descriptor = root;
            return null;
         }
      };
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
      internal_static_CommonTelemetryOmniPushReceived_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
      internal_static_CommonTelemetryOmniPushReceived_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_CommonTelemetryOmniPushReceived_descriptor, new String[]{"PushId", "ReceivedTimestampMs"});
      internal_static_CommonTelemetryOmniPushOpened_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
      internal_static_CommonTelemetryOmniPushOpened_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_CommonTelemetryOmniPushOpened_descriptor, new String[]{"PushId", "OpenedTimestampMs"});
   }

   private CommonTelemetryOmni() {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   public interface CommonTelemetryOmniPushOpenedOrBuilder extends MessageOrBuilder {
      String getPushId();

      ByteString getPushIdBytes();

      long getOpenedTimestampMs();
   }

   public static final class CommonTelemetryOmniPushOpened extends GeneratedMessageV3 implements CommonTelemetryOmni.CommonTelemetryOmniPushOpenedOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final int PUSH_ID_FIELD_NUMBER = 1;
      private volatile Object pushId_;
      public static final int OPENED_TIMESTAMP_MS_FIELD_NUMBER = 2;
      private long openedTimestampMs_;
      private byte memoizedIsInitialized;
      private static final CommonTelemetryOmni.CommonTelemetryOmniPushOpened DEFAULT_INSTANCE = new CommonTelemetryOmni.CommonTelemetryOmniPushOpened();
      private static final Parser<CommonTelemetryOmni.CommonTelemetryOmniPushOpened> PARSER = new AbstractParser<CommonTelemetryOmni.CommonTelemetryOmniPushOpened>() {
         public CommonTelemetryOmni.CommonTelemetryOmniPushOpened parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new CommonTelemetryOmni.CommonTelemetryOmniPushOpened(input, extensionRegistry);
         }
      };

      private CommonTelemetryOmniPushOpened(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private CommonTelemetryOmniPushOpened() {
         this.memoizedIsInitialized = -1;
         this.pushId_ = "";
         this.openedTimestampMs_ = 0L;
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private CommonTelemetryOmniPushOpened(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch (tag) {
                     case 0:
                        done = true;
                        break;
                     case 10:
                        this.pushId_ = input.readStringRequireUtf8();
                        break;
                     case 16:
                        this.openedTimestampMs_ = input.readInt64();
                        break;
                     default:
                        if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                           done = true;
                        }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return CommonTelemetryOmni.internal_static_CommonTelemetryOmniPushOpened_descriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return CommonTelemetryOmni.internal_static_CommonTelemetryOmniPushOpened_fieldAccessorTable.ensureFieldAccessorsInitialized(CommonTelemetryOmni.CommonTelemetryOmniPushOpened.class, CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder.class);
      }

      public String getPushId() {
         Object ref = this.pushId_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.pushId_ = s;
            return s;
         }
      }

      public ByteString getPushIdBytes() {
         Object ref = this.pushId_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.pushId_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public long getOpenedTimestampMs() {
         return this.openedTimestampMs_;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if (!this.getPushIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.pushId_);
         }

         if (this.openedTimestampMs_ != 0L) {
            output.writeInt64(2, this.openedTimestampMs_);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (!this.getPushIdBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(1, this.pushId_);
            }

            if (this.openedTimestampMs_ != 0L) {
               size += CodedOutputStream.computeInt64Size(2, this.openedTimestampMs_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof CommonTelemetryOmni.CommonTelemetryOmniPushOpened)) {
            return super.equals(obj);
         } else {
            CommonTelemetryOmni.CommonTelemetryOmniPushOpened other = (CommonTelemetryOmni.CommonTelemetryOmniPushOpened)obj;
            if (!this.getPushId().equals(other.getPushId())) {
               return false;
            } else if (this.getOpenedTimestampMs() != other.getOpenedTimestampMs()) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getPushId().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + Internal.hashLong(this.getOpenedTimestampMs());
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushOpened parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (CommonTelemetryOmni.CommonTelemetryOmniPushOpened)PARSER.parseFrom(data);
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushOpened parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (CommonTelemetryOmni.CommonTelemetryOmniPushOpened)PARSER.parseFrom(data, extensionRegistry);
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushOpened parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (CommonTelemetryOmni.CommonTelemetryOmniPushOpened)PARSER.parseFrom(data);
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushOpened parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (CommonTelemetryOmni.CommonTelemetryOmniPushOpened)PARSER.parseFrom(data, extensionRegistry);
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushOpened parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (CommonTelemetryOmni.CommonTelemetryOmniPushOpened)PARSER.parseFrom(data);
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushOpened parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (CommonTelemetryOmni.CommonTelemetryOmniPushOpened)PARSER.parseFrom(data, extensionRegistry);
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushOpened parseFrom(InputStream input) throws IOException {
         return (CommonTelemetryOmni.CommonTelemetryOmniPushOpened)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushOpened parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (CommonTelemetryOmni.CommonTelemetryOmniPushOpened)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushOpened parseDelimitedFrom(InputStream input) throws IOException {
         return (CommonTelemetryOmni.CommonTelemetryOmniPushOpened)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushOpened parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (CommonTelemetryOmni.CommonTelemetryOmniPushOpened)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushOpened parseFrom(CodedInputStream input) throws IOException {
         return (CommonTelemetryOmni.CommonTelemetryOmniPushOpened)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushOpened parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (CommonTelemetryOmni.CommonTelemetryOmniPushOpened)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder newBuilderForType() {
         return newBuilder();
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder newBuilder(CommonTelemetryOmni.CommonTelemetryOmniPushOpened prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder() : (new CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder()).mergeFrom(this);
      }

      protected CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder newBuilderForType(BuilderParent parent) {
         CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder builder = new CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder(parent);
         return builder;
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushOpened getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<CommonTelemetryOmni.CommonTelemetryOmniPushOpened> parser() {
         return PARSER;
      }

      public Parser<CommonTelemetryOmni.CommonTelemetryOmniPushOpened> getParserForType() {
         return PARSER;
      }

      public CommonTelemetryOmni.CommonTelemetryOmniPushOpened getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder> implements CommonTelemetryOmni.CommonTelemetryOmniPushOpenedOrBuilder {
         private Object pushId_;
         private long openedTimestampMs_;

         public static final Descriptors.Descriptor getDescriptor() {
            return CommonTelemetryOmni.internal_static_CommonTelemetryOmniPushOpened_descriptor;
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return CommonTelemetryOmni.internal_static_CommonTelemetryOmniPushOpened_fieldAccessorTable.ensureFieldAccessorsInitialized(CommonTelemetryOmni.CommonTelemetryOmniPushOpened.class, CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder.class);
         }

         private Builder() {
            this.pushId_ = "";
            this.maybeForceBuilderInitialization();
         }

         private Builder(BuilderParent parent) {
            super(parent);
            this.pushId_ = "";
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }

         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder clear() {
            super.clear();
            this.pushId_ = "";
            this.openedTimestampMs_ = 0L;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return CommonTelemetryOmni.internal_static_CommonTelemetryOmniPushOpened_descriptor;
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushOpened getDefaultInstanceForType() {
            return CommonTelemetryOmni.CommonTelemetryOmniPushOpened.getDefaultInstance();
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushOpened build() {
            CommonTelemetryOmni.CommonTelemetryOmniPushOpened result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushOpened buildPartial() {
            CommonTelemetryOmni.CommonTelemetryOmniPushOpened result = new CommonTelemetryOmni.CommonTelemetryOmniPushOpened(this);
            result.pushId_ = this.pushId_;
            result.openedTimestampMs_ = this.openedTimestampMs_;
            this.onBuilt();
            return result;
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder clone() {
            return (CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder)super.clone();
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder)super.setField(field, value);
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder clearField(Descriptors.FieldDescriptor field) {
            return (CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder)super.clearField(field);
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder)super.clearOneof(oneof);
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder)super.setRepeatedField(field, index, value);
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder)super.addRepeatedField(field, value);
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder mergeFrom(Message other) {
            if (other instanceof CommonTelemetryOmni.CommonTelemetryOmniPushOpened) {
               return this.mergeFrom((CommonTelemetryOmni.CommonTelemetryOmniPushOpened)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder mergeFrom(CommonTelemetryOmni.CommonTelemetryOmniPushOpened other) {
            if (other == CommonTelemetryOmni.CommonTelemetryOmniPushOpened.getDefaultInstance()) {
               return this;
            } else {
               if (!other.getPushId().isEmpty()) {
                  this.pushId_ = other.pushId_;
                  this.onChanged();
               }

               if (other.getOpenedTimestampMs() != 0L) {
                  this.setOpenedTimestampMs(other.getOpenedTimestampMs());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            CommonTelemetryOmni.CommonTelemetryOmniPushOpened parsedMessage = null;

            try {
               parsedMessage = (CommonTelemetryOmni.CommonTelemetryOmniPushOpened)CommonTelemetryOmni.CommonTelemetryOmniPushOpened.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (CommonTelemetryOmni.CommonTelemetryOmniPushOpened)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public String getPushId() {
            Object ref = this.pushId_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.pushId_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getPushIdBytes() {
            Object ref = this.pushId_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.pushId_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder setPushId(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.pushId_ = value;
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder clearPushId() {
            this.pushId_ = CommonTelemetryOmni.CommonTelemetryOmniPushOpened.getDefaultInstance().getPushId();
            this.onChanged();
            return this;
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder setPushIdBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.pushId_ = value;
               this.onChanged();
               return this;
            }
         }

         public long getOpenedTimestampMs() {
            return this.openedTimestampMs_;
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder setOpenedTimestampMs(long value) {
            this.openedTimestampMs_ = value;
            this.onChanged();
            return this;
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder clearOpenedTimestampMs() {
            this.openedTimestampMs_ = 0L;
            this.onChanged();
            return this;
         }

         public final CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder)super.setUnknownFieldsProto3(unknownFields);
         }

         public final CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (CommonTelemetryOmni.CommonTelemetryOmniPushOpened.Builder)super.mergeUnknownFields(unknownFields);
         }
      }
   }

   public interface CommonTelemetryOmniPushReceivedOrBuilder extends MessageOrBuilder {
      String getPushId();

      ByteString getPushIdBytes();

      long getReceivedTimestampMs();
   }

   public static final class CommonTelemetryOmniPushReceived extends GeneratedMessageV3 implements CommonTelemetryOmni.CommonTelemetryOmniPushReceivedOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final int PUSH_ID_FIELD_NUMBER = 1;
      private volatile Object pushId_;
      public static final int RECEIVED_TIMESTAMP_MS_FIELD_NUMBER = 2;
      private long receivedTimestampMs_;
      private byte memoizedIsInitialized;
      private static final CommonTelemetryOmni.CommonTelemetryOmniPushReceived DEFAULT_INSTANCE = new CommonTelemetryOmni.CommonTelemetryOmniPushReceived();
      private static final Parser<CommonTelemetryOmni.CommonTelemetryOmniPushReceived> PARSER = new AbstractParser<CommonTelemetryOmni.CommonTelemetryOmniPushReceived>() {
         public CommonTelemetryOmni.CommonTelemetryOmniPushReceived parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new CommonTelemetryOmni.CommonTelemetryOmniPushReceived(input, extensionRegistry);
         }
      };

      private CommonTelemetryOmniPushReceived(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private CommonTelemetryOmniPushReceived() {
         this.memoizedIsInitialized = -1;
         this.pushId_ = "";
         this.receivedTimestampMs_ = 0L;
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private CommonTelemetryOmniPushReceived(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch (tag) {
                     case 0:
                        done = true;
                        break;
                     case 10:
                        this.pushId_ = input.readStringRequireUtf8();
                        break;
                     case 16:
                        this.receivedTimestampMs_ = input.readInt64();
                        break;
                     default:
                        if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                           done = true;
                        }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return CommonTelemetryOmni.internal_static_CommonTelemetryOmniPushReceived_descriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return CommonTelemetryOmni.internal_static_CommonTelemetryOmniPushReceived_fieldAccessorTable.ensureFieldAccessorsInitialized(CommonTelemetryOmni.CommonTelemetryOmniPushReceived.class, CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder.class);
      }

      public String getPushId() {
         Object ref = this.pushId_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.pushId_ = s;
            return s;
         }
      }

      public ByteString getPushIdBytes() {
         Object ref = this.pushId_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.pushId_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public long getReceivedTimestampMs() {
         return this.receivedTimestampMs_;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if (!this.getPushIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.pushId_);
         }

         if (this.receivedTimestampMs_ != 0L) {
            output.writeInt64(2, this.receivedTimestampMs_);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (!this.getPushIdBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(1, this.pushId_);
            }

            if (this.receivedTimestampMs_ != 0L) {
               size += CodedOutputStream.computeInt64Size(2, this.receivedTimestampMs_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof CommonTelemetryOmni.CommonTelemetryOmniPushReceived)) {
            return super.equals(obj);
         } else {
            CommonTelemetryOmni.CommonTelemetryOmniPushReceived other = (CommonTelemetryOmni.CommonTelemetryOmniPushReceived)obj;
            if (!this.getPushId().equals(other.getPushId())) {
               return false;
            } else if (this.getReceivedTimestampMs() != other.getReceivedTimestampMs()) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getPushId().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + Internal.hashLong(this.getReceivedTimestampMs());
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushReceived parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (CommonTelemetryOmni.CommonTelemetryOmniPushReceived)PARSER.parseFrom(data);
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushReceived parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (CommonTelemetryOmni.CommonTelemetryOmniPushReceived)PARSER.parseFrom(data, extensionRegistry);
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushReceived parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (CommonTelemetryOmni.CommonTelemetryOmniPushReceived)PARSER.parseFrom(data);
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushReceived parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (CommonTelemetryOmni.CommonTelemetryOmniPushReceived)PARSER.parseFrom(data, extensionRegistry);
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushReceived parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (CommonTelemetryOmni.CommonTelemetryOmniPushReceived)PARSER.parseFrom(data);
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushReceived parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (CommonTelemetryOmni.CommonTelemetryOmniPushReceived)PARSER.parseFrom(data, extensionRegistry);
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushReceived parseFrom(InputStream input) throws IOException {
         return (CommonTelemetryOmni.CommonTelemetryOmniPushReceived)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushReceived parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (CommonTelemetryOmni.CommonTelemetryOmniPushReceived)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushReceived parseDelimitedFrom(InputStream input) throws IOException {
         return (CommonTelemetryOmni.CommonTelemetryOmniPushReceived)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushReceived parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (CommonTelemetryOmni.CommonTelemetryOmniPushReceived)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushReceived parseFrom(CodedInputStream input) throws IOException {
         return (CommonTelemetryOmni.CommonTelemetryOmniPushReceived)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushReceived parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (CommonTelemetryOmni.CommonTelemetryOmniPushReceived)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder newBuilderForType() {
         return newBuilder();
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder newBuilder(CommonTelemetryOmni.CommonTelemetryOmniPushReceived prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder() : (new CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder()).mergeFrom(this);
      }

      protected CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder newBuilderForType(BuilderParent parent) {
         CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder builder = new CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder(parent);
         return builder;
      }

      public static CommonTelemetryOmni.CommonTelemetryOmniPushReceived getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<CommonTelemetryOmni.CommonTelemetryOmniPushReceived> parser() {
         return PARSER;
      }

      public Parser<CommonTelemetryOmni.CommonTelemetryOmniPushReceived> getParserForType() {
         return PARSER;
      }

      public CommonTelemetryOmni.CommonTelemetryOmniPushReceived getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder> implements CommonTelemetryOmni.CommonTelemetryOmniPushReceivedOrBuilder {
         private Object pushId_;
         private long receivedTimestampMs_;

         public static final Descriptors.Descriptor getDescriptor() {
            return CommonTelemetryOmni.internal_static_CommonTelemetryOmniPushReceived_descriptor;
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return CommonTelemetryOmni.internal_static_CommonTelemetryOmniPushReceived_fieldAccessorTable.ensureFieldAccessorsInitialized(CommonTelemetryOmni.CommonTelemetryOmniPushReceived.class, CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder.class);
         }

         private Builder() {
            this.pushId_ = "";
            this.maybeForceBuilderInitialization();
         }

         private Builder(BuilderParent parent) {
            super(parent);
            this.pushId_ = "";
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }

         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder clear() {
            super.clear();
            this.pushId_ = "";
            this.receivedTimestampMs_ = 0L;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return CommonTelemetryOmni.internal_static_CommonTelemetryOmniPushReceived_descriptor;
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushReceived getDefaultInstanceForType() {
            return CommonTelemetryOmni.CommonTelemetryOmniPushReceived.getDefaultInstance();
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushReceived build() {
            CommonTelemetryOmni.CommonTelemetryOmniPushReceived result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushReceived buildPartial() {
            CommonTelemetryOmni.CommonTelemetryOmniPushReceived result = new CommonTelemetryOmni.CommonTelemetryOmniPushReceived(this);
            result.pushId_ = this.pushId_;
            result.receivedTimestampMs_ = this.receivedTimestampMs_;
            this.onBuilt();
            return result;
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder clone() {
            return (CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder)super.clone();
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder)super.setField(field, value);
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder clearField(Descriptors.FieldDescriptor field) {
            return (CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder)super.clearField(field);
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder)super.clearOneof(oneof);
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder)super.setRepeatedField(field, index, value);
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder)super.addRepeatedField(field, value);
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder mergeFrom(Message other) {
            if (other instanceof CommonTelemetryOmni.CommonTelemetryOmniPushReceived) {
               return this.mergeFrom((CommonTelemetryOmni.CommonTelemetryOmniPushReceived)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder mergeFrom(CommonTelemetryOmni.CommonTelemetryOmniPushReceived other) {
            if (other == CommonTelemetryOmni.CommonTelemetryOmniPushReceived.getDefaultInstance()) {
               return this;
            } else {
               if (!other.getPushId().isEmpty()) {
                  this.pushId_ = other.pushId_;
                  this.onChanged();
               }

               if (other.getReceivedTimestampMs() != 0L) {
                  this.setReceivedTimestampMs(other.getReceivedTimestampMs());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            CommonTelemetryOmni.CommonTelemetryOmniPushReceived parsedMessage = null;

            try {
               parsedMessage = (CommonTelemetryOmni.CommonTelemetryOmniPushReceived)CommonTelemetryOmni.CommonTelemetryOmniPushReceived.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (CommonTelemetryOmni.CommonTelemetryOmniPushReceived)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public String getPushId() {
            Object ref = this.pushId_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.pushId_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getPushIdBytes() {
            Object ref = this.pushId_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.pushId_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder setPushId(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.pushId_ = value;
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder clearPushId() {
            this.pushId_ = CommonTelemetryOmni.CommonTelemetryOmniPushReceived.getDefaultInstance().getPushId();
            this.onChanged();
            return this;
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder setPushIdBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.pushId_ = value;
               this.onChanged();
               return this;
            }
         }

         public long getReceivedTimestampMs() {
            return this.receivedTimestampMs_;
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder setReceivedTimestampMs(long value) {
            this.receivedTimestampMs_ = value;
            this.onChanged();
            return this;
         }

         public CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder clearReceivedTimestampMs() {
            this.receivedTimestampMs_ = 0L;
            this.onChanged();
            return this;
         }

         public final CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder)super.setUnknownFieldsProto3(unknownFields);
         }

         public final CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (CommonTelemetryOmni.CommonTelemetryOmniPushReceived.Builder)super.mergeUnknownFields(unknownFields);
         }
      }
   }
}
