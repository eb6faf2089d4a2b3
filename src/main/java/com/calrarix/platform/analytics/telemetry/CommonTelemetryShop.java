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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CommonTelemetryShop {
   private static final Descriptors.Descriptor internal_static_CommonTelemetryShopClick_descriptor;
   private static final Descriptors.Descriptor internal_static_CommonTelemetryShopView_descriptor;
   private static final Descriptors.Descriptor internal_static_InGamePurchaseDetails_descriptor;
   private static Descriptors.FileDescriptor descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_CommonTelemetryShopClick_fieldAccessorTable;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_CommonTelemetryShopView_fieldAccessorTable;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_InGamePurchaseDetails_fieldAccessorTable;

   static {
      String[] descriptorData = new String[]{"\n\u001bcommon_telemetry_shop.proto\"d\n\u0015InGamePurchaseDetails\u0012\u0013\n\u000bingame_type\u0018\u0001 \u0001(\t\u0012\u0014\n\fingame_price\u0018\u0002 \u0001(\u0003\u0012 \n\u0018remaining_ingame_balance\u0018\u0003 \u0001(\u0003\"\u00b5\u0004\n\u0018CommonTelemetryShopClick\u0012\u001e\n\u0016shopping_page_click_id\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006sku_id\u0018\u0002 \u0001(\t\u0012\u000f\n\u0007item_id\u0018\u0003 \u0001(\t\u0012\u001c\n\u0014consolidated_item_id\u0018\u0004 \u0001(\t\u0012\u0010\n\bcurrency\u0018\u0005 \u0001(\t\u0012\u0012\n\nfiat_price\u0018\u0006 \u0001(\u0003\u00128\n\u0018in_game_purchase_details\u0018\u0007 \u0003(\u000b2\u0016.InGamePurchaseDetails\u0012\u0019\n\u0011is_item_free_fiat\u0018\b \u0001(\b\u0012\u001b\n\u0013is_item_free_ingame\u0018\t \u0001(\b\u0012%\n\u001dtime_elapsed_since_enter_page\u0018\n \u0001(\u0003\u0012\"\n\u001aroot_store_page_session_id\u0018\u000b \u0001(\t\u0012\u000f\n\u0007pair_id\u0018\f \u0001(\u0003\u0012\u0017\n\u000fstore_page_name\u0018\r \u0001(\t\u0012\u001c\n\u0014root_store_page_name\u0018\u000e \u0001(\t\u00129\n\u000baccess_type\u0018\u000f \u0001(\u000e2$.CommonTelemetryShopClick.AccessType\u0012\u001c\n\u0014fiat_formatted_price\u0018\u0010 \u0001(\t\"6\n\nAccessType\u0012\u000f\n\u000bUNSPECIFIED\u0010\u0000\u0012\u000b\n\u0007PASSIVE\u0010\u0001\u0012\n\n\u0006ACTIVE\u0010\u0002\"\u00bf\u0001\n\u0017CommonTelemetryShopView\u0012\"\n\u001ashopping_page_view_type_id\u0018\u0001 \u0001(\t\u0012\u001f\n\u0017view_start_timestamp_ms\u0018\u0002 \u0001(\u0003\u0012\u001d\n\u0015view_end_timestamp_ms\u0018\u0003 \u0001(\u0003\u0012\u001c\n\u0014consolidated_item_id\u0018\u0004 \u0003(\t\u0012\"\n\u001aroot_store_page_session_id\u0018\u0005 \u0001(\tBR\n)com.calrarix.platform.analytics.telemetry\u00aa\u0002$Niantic.Platform.Analytics.Telemetryb\u0006proto3"};
      Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
         @Override
         public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
         }
      };
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
      internal_static_InGamePurchaseDetails_descriptor = getDescriptor().getMessageTypes().get(0);
      internal_static_InGamePurchaseDetails_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_InGamePurchaseDetails_descriptor, new String[]{"IngameType", "IngamePrice", "RemainingIngameBalance"});
      internal_static_CommonTelemetryShopClick_descriptor = getDescriptor().getMessageTypes().get(1);
      internal_static_CommonTelemetryShopClick_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_CommonTelemetryShopClick_descriptor, new String[]{"ShoppingPageClickId", "SkuId", "ItemId", "ConsolidatedItemId", "Currency", "FiatPrice", "InGamePurchaseDetails", "IsItemFreeFiat", "IsItemFreeIngame", "TimeElapsedSinceEnterPage", "RootStorePageSessionId", "PairId", "StorePageName", "RootStorePageName", "AccessType", "FiatFormattedPrice"});
      internal_static_CommonTelemetryShopView_descriptor = getDescriptor().getMessageTypes().get(2);
      internal_static_CommonTelemetryShopView_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_CommonTelemetryShopView_descriptor, new String[]{"ShoppingPageViewTypeId", "ViewStartTimestampMs", "ViewEndTimestampMs", "ConsolidatedItemId", "RootStorePageSessionId"});
   }

   private CommonTelemetryShop() {
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public static void registerAllExtensions(ExtensionRegistryLite ignored) {
   }

   public interface CommonTelemetryShopClickOrBuilder extends MessageOrBuilder {
      CommonTelemetryShopClick.AccessType getAccessType();

      int getAccessTypeValue();

      String getConsolidatedItemId();

      ByteString getConsolidatedItemIdBytes();

      String getCurrency();

      ByteString getCurrencyBytes();

      String getFiatFormattedPrice();

      ByteString getFiatFormattedPriceBytes();

      long getFiatPrice();

      InGamePurchaseDetails getInGamePurchaseDetails(int index);

      int getInGamePurchaseDetailsCount();

      List<InGamePurchaseDetails> getInGamePurchaseDetailsList();

      InGamePurchaseDetailsOrBuilder getInGamePurchaseDetailsOrBuilder(int index);

      List<? extends InGamePurchaseDetailsOrBuilder> getInGamePurchaseDetailsOrBuilderList();

      boolean getIsItemFreeFiat();

      boolean getIsItemFreeIngame();

      String getItemId();

      ByteString getItemIdBytes();

      long getPairId();

      String getRootStorePageName();

      ByteString getRootStorePageNameBytes();

      String getRootStorePageSessionId();

      ByteString getRootStorePageSessionIdBytes();

      String getShoppingPageClickId();

      ByteString getShoppingPageClickIdBytes();

      String getSkuId();

      ByteString getSkuIdBytes();

      String getStorePageName();

      ByteString getStorePageNameBytes();

      long getTimeElapsedSinceEnterPage();
   }

   public static final class CommonTelemetryShopView extends GeneratedMessageV3 implements CommonTelemetryShop.CommonTelemetryShopViewOrBuilder {
      public static final int CONSOLIDATED_ITEM_ID_FIELD_NUMBER = 4;
      public static final int ROOT_STORE_PAGE_SESSION_ID_FIELD_NUMBER = 5;
      public static final int SHOPPING_PAGE_VIEW_TYPE_ID_FIELD_NUMBER = 1;
      public static final int VIEW_END_TIMESTAMP_MS_FIELD_NUMBER = 3;
      public static final int VIEW_START_TIMESTAMP_MS_FIELD_NUMBER = 2;
      private static final long serialVersionUID = 0L;
      private static final CommonTelemetryShop.CommonTelemetryShopView DEFAULT_INSTANCE = new CommonTelemetryShop.CommonTelemetryShopView();
      private static final Parser<CommonTelemetryShop.CommonTelemetryShopView> PARSER = new AbstractParser<CommonTelemetryShop.CommonTelemetryShopView>() {
         public CommonTelemetryShop.CommonTelemetryShopView parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new CommonTelemetryShop.CommonTelemetryShopView(input, extensionRegistry);
         }
      };
      private int bitField0_;
      private LazyStringList consolidatedItemId_;
      private byte memoizedIsInitialized;
      private volatile Object rootStorePageSessionId_;
      private volatile Object shoppingPageViewTypeId_;
      private long viewEndTimestampMs_;
      private long viewStartTimestampMs_;

      private CommonTelemetryShopView(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private CommonTelemetryShopView() {
         this.memoizedIsInitialized = -1;
         this.shoppingPageViewTypeId_ = "";
         this.viewStartTimestampMs_ = 0L;
         this.viewEndTimestampMs_ = 0L;
         this.consolidatedItemId_ = LazyStringArrayList.EMPTY;
         this.rootStorePageSessionId_ = "";
      }

      private CommonTelemetryShopView(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw null;
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            int mutable_bitField0_ = 0;

            try {
               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                     case 0:
                        done = true;
                        break;
                     case 10:
                        this.shoppingPageViewTypeId_ = input.readStringRequireUtf8();
                        break;
                     case 16:
                        this.viewStartTimestampMs_ = input.readInt64();
                        break;
                     case 24:
                        this.viewEndTimestampMs_ = input.readInt64();
                        break;
                     case 34:
                        String s = input.readStringRequireUtf8();
                        if ((mutable_bitField0_ & 8) != 8) {
                           this.consolidatedItemId_ = new LazyStringArrayList();
                           mutable_bitField0_ |= 8;
                        }

                        this.consolidatedItemId_.add(s);
                        break;
                     case 42:
                        this.rootStorePageSessionId_ = input.readStringRequireUtf8();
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
               throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
               if ((mutable_bitField0_ & 8) == 8) {
                  this.consolidatedItemId_ = this.consolidatedItemId_.getUnmodifiableView();
               }

               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static CommonTelemetryShop.CommonTelemetryShopView getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return CommonTelemetryShop.internal_static_CommonTelemetryShopView_descriptor;
      }

      public static CommonTelemetryShop.CommonTelemetryShopView.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static CommonTelemetryShop.CommonTelemetryShopView.Builder newBuilder(CommonTelemetryShop.CommonTelemetryShopView prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static CommonTelemetryShop.CommonTelemetryShopView parseDelimitedFrom(InputStream input) throws IOException {
         return (CommonTelemetryShop.CommonTelemetryShopView)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static CommonTelemetryShop.CommonTelemetryShopView parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (CommonTelemetryShop.CommonTelemetryShopView)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static CommonTelemetryShop.CommonTelemetryShopView parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (CommonTelemetryShop.CommonTelemetryShopView)PARSER.parseFrom(data);
      }

      public static CommonTelemetryShop.CommonTelemetryShopView parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (CommonTelemetryShop.CommonTelemetryShopView)PARSER.parseFrom(data, extensionRegistry);
      }

      public static CommonTelemetryShop.CommonTelemetryShopView parseFrom(CodedInputStream input) throws IOException {
         return (CommonTelemetryShop.CommonTelemetryShopView)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static CommonTelemetryShop.CommonTelemetryShopView parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (CommonTelemetryShop.CommonTelemetryShopView)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static CommonTelemetryShop.CommonTelemetryShopView parseFrom(InputStream input) throws IOException {
         return (CommonTelemetryShop.CommonTelemetryShopView)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static CommonTelemetryShop.CommonTelemetryShopView parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (CommonTelemetryShop.CommonTelemetryShopView)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static CommonTelemetryShop.CommonTelemetryShopView parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (CommonTelemetryShop.CommonTelemetryShopView)PARSER.parseFrom(data);
      }

      public static CommonTelemetryShop.CommonTelemetryShopView parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (CommonTelemetryShop.CommonTelemetryShopView)PARSER.parseFrom(data, extensionRegistry);
      }

      public static CommonTelemetryShop.CommonTelemetryShopView parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (CommonTelemetryShop.CommonTelemetryShopView)PARSER.parseFrom(data);
      }

      public static CommonTelemetryShop.CommonTelemetryShopView parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (CommonTelemetryShop.CommonTelemetryShopView)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Parser<CommonTelemetryShop.CommonTelemetryShopView> parser() {
         return PARSER;
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof CommonTelemetryShop.CommonTelemetryShopView)) {
            return super.equals(obj);
         } else {
            CommonTelemetryShop.CommonTelemetryShopView other = (CommonTelemetryShop.CommonTelemetryShopView)obj;
            boolean result = true;
            result = result && this.getShoppingPageViewTypeId().equals(other.getShoppingPageViewTypeId());
            result = result && this.getViewStartTimestampMs() == other.getViewStartTimestampMs();
            result = result && this.getViewEndTimestampMs() == other.getViewEndTimestampMs();
            result = result && this.getConsolidatedItemIdList().equals(other.getConsolidatedItemIdList());
            result = result && this.getRootStorePageSessionId().equals(other.getRootStorePageSessionId());
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
         }
      }

      public String getConsolidatedItemId(int index) {
         return this.consolidatedItemId_.get(index);
      }

      public ByteString getConsolidatedItemIdBytes(int index) {
         return this.consolidatedItemId_.getByteString(index);
      }

      public int getConsolidatedItemIdCount() {
         return this.consolidatedItemId_.size();
      }

      public ProtocolStringList getConsolidatedItemIdList() {
         return this.consolidatedItemId_;
      }

      public CommonTelemetryShop.CommonTelemetryShopView getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public Parser<CommonTelemetryShop.CommonTelemetryShopView> getParserForType() {
         return PARSER;
      }

      public String getRootStorePageSessionId() {
         Object ref = this.rootStorePageSessionId_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.rootStorePageSessionId_ = s;
            return s;
         }
      }

      public ByteString getRootStorePageSessionIdBytes() {
         Object ref = this.rootStorePageSessionId_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.rootStorePageSessionId_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (!this.getShoppingPageViewTypeIdBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(1, this.shoppingPageViewTypeId_);
            }

            if (this.viewStartTimestampMs_ != 0L) {
               size += CodedOutputStream.computeInt64Size(2, this.viewStartTimestampMs_);
            }

            if (this.viewEndTimestampMs_ != 0L) {
               size += CodedOutputStream.computeInt64Size(3, this.viewEndTimestampMs_);
            }

            int dataSize = 0;

            for(int i = 0; i < this.consolidatedItemId_.size(); ++i) {
               dataSize += computeStringSizeNoTag(this.consolidatedItemId_.getRaw(i));
            }

            size += dataSize;
            size += 1 * this.getConsolidatedItemIdList().size();
            if (!this.getRootStorePageSessionIdBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(5, this.rootStorePageSessionId_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public String getShoppingPageViewTypeId() {
         Object ref = this.shoppingPageViewTypeId_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.shoppingPageViewTypeId_ = s;
            return s;
         }
      }

      public ByteString getShoppingPageViewTypeIdBytes() {
         Object ref = this.shoppingPageViewTypeId_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.shoppingPageViewTypeId_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      public long getViewEndTimestampMs() {
         return this.viewEndTimestampMs_;
      }

      public long getViewStartTimestampMs() {
         return this.viewStartTimestampMs_;
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779;
            hash = 37 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getShoppingPageViewTypeId().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + Internal.hashLong(this.getViewStartTimestampMs());
            hash = 37 * hash + 3;
            hash = 53 * hash + Internal.hashLong(this.getViewEndTimestampMs());
            if (this.getConsolidatedItemIdCount() > 0) {
               hash = 37 * hash + 4;
               hash = 53 * hash + this.getConsolidatedItemIdList().hashCode();
            }

            hash = 37 * hash + 5;
            hash = 53 * hash + this.getRootStorePageSessionId().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return CommonTelemetryShop.internal_static_CommonTelemetryShopView_fieldAccessorTable.ensureFieldAccessorsInitialized(CommonTelemetryShop.CommonTelemetryShopView.class, CommonTelemetryShop.CommonTelemetryShopView.Builder.class);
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

      public CommonTelemetryShop.CommonTelemetryShopView.Builder newBuilderForType() {
         return newBuilder();
      }

      protected CommonTelemetryShop.CommonTelemetryShopView.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new CommonTelemetryShop.CommonTelemetryShopView.Builder(parent);
      }

      public CommonTelemetryShop.CommonTelemetryShopView.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new CommonTelemetryShop.CommonTelemetryShopView.Builder() : (new CommonTelemetryShop.CommonTelemetryShopView.Builder()).mergeFrom(this);
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if (!this.getShoppingPageViewTypeIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.shoppingPageViewTypeId_);
         }

         if (this.viewStartTimestampMs_ != 0L) {
            output.writeInt64(2, this.viewStartTimestampMs_);
         }

         if (this.viewEndTimestampMs_ != 0L) {
            output.writeInt64(3, this.viewEndTimestampMs_);
         }

         for(int i = 0; i < this.consolidatedItemId_.size(); ++i) {
            GeneratedMessageV3.writeString(output, 4, this.consolidatedItemId_.getRaw(i));
         }

         if (!this.getRootStorePageSessionIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, this.rootStorePageSessionId_);
         }

         this.unknownFields.writeTo(output);
      }

      public static final class Builder extends GeneratedMessageV3.Builder<CommonTelemetryShop.CommonTelemetryShopView.Builder> implements CommonTelemetryShop.CommonTelemetryShopViewOrBuilder {
         private int bitField0_;
         private LazyStringList consolidatedItemId_;
         private Object rootStorePageSessionId_;
         private Object shoppingPageViewTypeId_;
         private long viewEndTimestampMs_;
         private long viewStartTimestampMs_;

         private Builder() {
            this.shoppingPageViewTypeId_ = "";
            this.consolidatedItemId_ = LazyStringArrayList.EMPTY;
            this.rootStorePageSessionId_ = "";
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.shoppingPageViewTypeId_ = "";
            this.consolidatedItemId_ = LazyStringArrayList.EMPTY;
            this.rootStorePageSessionId_ = "";
            this.maybeForceBuilderInitialization();
         }

         private void ensureConsolidatedItemIdIsMutable() {
            if ((this.bitField0_ & 8) != 8) {
               this.consolidatedItemId_ = new LazyStringArrayList(this.consolidatedItemId_);
               this.bitField0_ |= 8;
            }

         }

         public static final Descriptors.Descriptor getDescriptor() {
            return CommonTelemetryShop.internal_static_CommonTelemetryShopView_descriptor;
         }

         private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }

         }

         public CommonTelemetryShop.CommonTelemetryShopView.Builder addAllConsolidatedItemId(Iterable<String> values) {
            this.ensureConsolidatedItemIdIsMutable();
            AbstractMessageLite.Builder.addAll(values, this.consolidatedItemId_);
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopView.Builder addConsolidatedItemId(String value) {
            if (value == null) {
               throw null;
            } else {
               this.ensureConsolidatedItemIdIsMutable();
               this.consolidatedItemId_.add(value);
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryShop.CommonTelemetryShopView.Builder addConsolidatedItemIdBytes(ByteString value) {
            if (value == null) {
               throw null;
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.ensureConsolidatedItemIdIsMutable();
               this.consolidatedItemId_.add(value);
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryShop.CommonTelemetryShopView.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (CommonTelemetryShop.CommonTelemetryShopView.Builder)super.addRepeatedField(field, value);
         }

         public CommonTelemetryShop.CommonTelemetryShopView build() {
            CommonTelemetryShop.CommonTelemetryShopView result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public CommonTelemetryShop.CommonTelemetryShopView buildPartial() {
            CommonTelemetryShop.CommonTelemetryShopView result = new CommonTelemetryShop.CommonTelemetryShopView(this);
            result.shoppingPageViewTypeId_ = this.shoppingPageViewTypeId_;
            result.viewStartTimestampMs_ = this.viewStartTimestampMs_;
            result.viewEndTimestampMs_ = this.viewEndTimestampMs_;
            if ((this.bitField0_ & 8) == 8) {
               this.consolidatedItemId_ = this.consolidatedItemId_.getUnmodifiableView();
               this.bitField0_ &= -9;
            }

            result.consolidatedItemId_ = this.consolidatedItemId_;
            result.rootStorePageSessionId_ = this.rootStorePageSessionId_;
            result.bitField0_ = 0;
            this.onBuilt();
            return result;
         }

         public CommonTelemetryShop.CommonTelemetryShopView.Builder clear() {
            super.clear();
            this.shoppingPageViewTypeId_ = "";
            this.viewStartTimestampMs_ = 0L;
            this.viewEndTimestampMs_ = 0L;
            this.consolidatedItemId_ = LazyStringArrayList.EMPTY;
            this.bitField0_ &= -9;
            this.rootStorePageSessionId_ = "";
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopView.Builder clearConsolidatedItemId() {
            this.consolidatedItemId_ = LazyStringArrayList.EMPTY;
            this.bitField0_ &= -9;
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopView.Builder clearField(Descriptors.FieldDescriptor field) {
            return (CommonTelemetryShop.CommonTelemetryShopView.Builder)super.clearField(field);
         }

         public CommonTelemetryShop.CommonTelemetryShopView.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (CommonTelemetryShop.CommonTelemetryShopView.Builder)super.clearOneof(oneof);
         }

         public CommonTelemetryShop.CommonTelemetryShopView.Builder clearRootStorePageSessionId() {
            this.rootStorePageSessionId_ = CommonTelemetryShop.CommonTelemetryShopView.getDefaultInstance().getRootStorePageSessionId();
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopView.Builder clearShoppingPageViewTypeId() {
            this.shoppingPageViewTypeId_ = CommonTelemetryShop.CommonTelemetryShopView.getDefaultInstance().getShoppingPageViewTypeId();
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopView.Builder clearViewEndTimestampMs() {
            this.viewEndTimestampMs_ = 0L;
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopView.Builder clearViewStartTimestampMs() {
            this.viewStartTimestampMs_ = 0L;
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopView.Builder clone() {
            return (CommonTelemetryShop.CommonTelemetryShopView.Builder)super.clone();
         }

         public String getConsolidatedItemId(int index) {
            return this.consolidatedItemId_.get(index);
         }

         public ByteString getConsolidatedItemIdBytes(int index) {
            return this.consolidatedItemId_.getByteString(index);
         }

         public int getConsolidatedItemIdCount() {
            return this.consolidatedItemId_.size();
         }

         public ProtocolStringList getConsolidatedItemIdList() {
            return this.consolidatedItemId_.getUnmodifiableView();
         }

         public CommonTelemetryShop.CommonTelemetryShopView getDefaultInstanceForType() {
            return CommonTelemetryShop.CommonTelemetryShopView.getDefaultInstance();
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return CommonTelemetryShop.internal_static_CommonTelemetryShopView_descriptor;
         }

         public String getRootStorePageSessionId() {
            Object ref = this.rootStorePageSessionId_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.rootStorePageSessionId_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getRootStorePageSessionIdBytes() {
            Object ref = this.rootStorePageSessionId_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.rootStorePageSessionId_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public String getShoppingPageViewTypeId() {
            Object ref = this.shoppingPageViewTypeId_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.shoppingPageViewTypeId_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getShoppingPageViewTypeIdBytes() {
            Object ref = this.shoppingPageViewTypeId_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.shoppingPageViewTypeId_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public long getViewEndTimestampMs() {
            return this.viewEndTimestampMs_;
         }

         public long getViewStartTimestampMs() {
            return this.viewStartTimestampMs_;
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return CommonTelemetryShop.internal_static_CommonTelemetryShopView_fieldAccessorTable.ensureFieldAccessorsInitialized(CommonTelemetryShop.CommonTelemetryShopView.class, CommonTelemetryShop.CommonTelemetryShopView.Builder.class);
         }

         public final boolean isInitialized() {
            return true;
         }

         public CommonTelemetryShop.CommonTelemetryShopView.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            CommonTelemetryShop.CommonTelemetryShopView parsedMessage = null;

            try {
               parsedMessage = (CommonTelemetryShop.CommonTelemetryShopView)CommonTelemetryShop.CommonTelemetryShopView.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (CommonTelemetryShop.CommonTelemetryShopView)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopView.Builder mergeFrom(Message other) {
            return other instanceof CommonTelemetryShop.CommonTelemetryShopView ? this.mergeFrom((CommonTelemetryShop.CommonTelemetryShopView)other) : (CommonTelemetryShop.CommonTelemetryShopView.Builder)super.mergeFrom(other);
         }

         public CommonTelemetryShop.CommonTelemetryShopView.Builder mergeFrom(CommonTelemetryShop.CommonTelemetryShopView other) {
            if (other == CommonTelemetryShop.CommonTelemetryShopView.getDefaultInstance()) {
               return this;
            } else {
               if (!other.getShoppingPageViewTypeId().isEmpty()) {
                  this.shoppingPageViewTypeId_ = other.shoppingPageViewTypeId_;
                  this.onChanged();
               }

               if (other.getViewStartTimestampMs() != 0L) {
                  this.setViewStartTimestampMs(other.getViewStartTimestampMs());
               }

               if (other.getViewEndTimestampMs() != 0L) {
                  this.setViewEndTimestampMs(other.getViewEndTimestampMs());
               }

               if (!other.consolidatedItemId_.isEmpty()) {
                  if (this.consolidatedItemId_.isEmpty()) {
                     this.consolidatedItemId_ = other.consolidatedItemId_;
                     this.bitField0_ &= -9;
                  } else {
                     this.ensureConsolidatedItemIdIsMutable();
                     this.consolidatedItemId_.addAll(other.consolidatedItemId_);
                  }

                  this.onChanged();
               }

               if (!other.getRootStorePageSessionId().isEmpty()) {
                  this.rootStorePageSessionId_ = other.rootStorePageSessionId_;
                  this.onChanged();
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final CommonTelemetryShop.CommonTelemetryShopView.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (CommonTelemetryShop.CommonTelemetryShopView.Builder)super.mergeUnknownFields(unknownFields);
         }

         public CommonTelemetryShop.CommonTelemetryShopView.Builder setConsolidatedItemId(int index, String value) {
            if (value == null) {
               throw null;
            } else {
               this.ensureConsolidatedItemIdIsMutable();
               this.consolidatedItemId_.set(index, value);
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryShop.CommonTelemetryShopView.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (CommonTelemetryShop.CommonTelemetryShopView.Builder)super.setField(field, value);
         }

         public CommonTelemetryShop.CommonTelemetryShopView.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (CommonTelemetryShop.CommonTelemetryShopView.Builder)super.setRepeatedField(field, index, value);
         }

         public CommonTelemetryShop.CommonTelemetryShopView.Builder setRootStorePageSessionId(String value) {
            if (value == null) {
               throw null;
            } else {
               this.rootStorePageSessionId_ = value;
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryShop.CommonTelemetryShopView.Builder setRootStorePageSessionIdBytes(ByteString value) {
            if (value == null) {
               throw null;
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.rootStorePageSessionId_ = value;
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryShop.CommonTelemetryShopView.Builder setShoppingPageViewTypeId(String value) {
            if (value == null) {
               throw null;
            } else {
               this.shoppingPageViewTypeId_ = value;
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryShop.CommonTelemetryShopView.Builder setShoppingPageViewTypeIdBytes(ByteString value) {
            if (value == null) {
               throw null;
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.shoppingPageViewTypeId_ = value;
               this.onChanged();
               return this;
            }
         }

         public final CommonTelemetryShop.CommonTelemetryShopView.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (CommonTelemetryShop.CommonTelemetryShopView.Builder)super.setUnknownFieldsProto3(unknownFields);
         }

         public CommonTelemetryShop.CommonTelemetryShopView.Builder setViewEndTimestampMs(long value) {
            this.viewEndTimestampMs_ = value;
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopView.Builder setViewStartTimestampMs(long value) {
            this.viewStartTimestampMs_ = value;
            this.onChanged();
            return this;
         }
      }
   }

   public interface CommonTelemetryShopViewOrBuilder extends MessageOrBuilder {
      String getConsolidatedItemId(int index);

      ByteString getConsolidatedItemIdBytes(int index);

      int getConsolidatedItemIdCount();

      List<String> getConsolidatedItemIdList();

      String getRootStorePageSessionId();

      ByteString getRootStorePageSessionIdBytes();

      String getShoppingPageViewTypeId();

      ByteString getShoppingPageViewTypeIdBytes();

      long getViewEndTimestampMs();

      long getViewStartTimestampMs();
   }

   public static final class InGamePurchaseDetails extends GeneratedMessageV3 implements CommonTelemetryShop.InGamePurchaseDetailsOrBuilder {
      public static final int INGAME_PRICE_FIELD_NUMBER = 2;
      public static final int INGAME_TYPE_FIELD_NUMBER = 1;
      public static final int REMAINING_INGAME_BALANCE_FIELD_NUMBER = 3;
      private static final long serialVersionUID = 0L;
      private static final CommonTelemetryShop.InGamePurchaseDetails DEFAULT_INSTANCE = new CommonTelemetryShop.InGamePurchaseDetails();
      private static final Parser<CommonTelemetryShop.InGamePurchaseDetails> PARSER = new AbstractParser<CommonTelemetryShop.InGamePurchaseDetails>() {
         public CommonTelemetryShop.InGamePurchaseDetails parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new CommonTelemetryShop.InGamePurchaseDetails(input, extensionRegistry);
         }
      };
      private long ingamePrice_;
      private volatile Object ingameType_;
      private byte memoizedIsInitialized;
      private long remainingIngameBalance_;

      private InGamePurchaseDetails(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private InGamePurchaseDetails() {
         this.memoizedIsInitialized = -1;
         this.ingameType_ = "";
         this.ingamePrice_ = 0L;
         this.remainingIngameBalance_ = 0L;
      }

      private InGamePurchaseDetails(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw null;
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                     case 0:
                        done = true;
                        break;
                     case 10:
                        this.ingameType_ = input.readStringRequireUtf8();
                        break;
                     case 16:
                        this.ingamePrice_ = input.readInt64();
                        break;
                     case 24:
                        this.remainingIngameBalance_ = input.readInt64();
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
               throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static CommonTelemetryShop.InGamePurchaseDetails getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return CommonTelemetryShop.internal_static_InGamePurchaseDetails_descriptor;
      }

      public static CommonTelemetryShop.InGamePurchaseDetails.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static CommonTelemetryShop.InGamePurchaseDetails.Builder newBuilder(CommonTelemetryShop.InGamePurchaseDetails prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static CommonTelemetryShop.InGamePurchaseDetails parseDelimitedFrom(InputStream input) throws IOException {
         return (CommonTelemetryShop.InGamePurchaseDetails)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static CommonTelemetryShop.InGamePurchaseDetails parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (CommonTelemetryShop.InGamePurchaseDetails)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static CommonTelemetryShop.InGamePurchaseDetails parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (CommonTelemetryShop.InGamePurchaseDetails)PARSER.parseFrom(data);
      }

      public static CommonTelemetryShop.InGamePurchaseDetails parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (CommonTelemetryShop.InGamePurchaseDetails)PARSER.parseFrom(data, extensionRegistry);
      }

      public static CommonTelemetryShop.InGamePurchaseDetails parseFrom(CodedInputStream input) throws IOException {
         return (CommonTelemetryShop.InGamePurchaseDetails)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static CommonTelemetryShop.InGamePurchaseDetails parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (CommonTelemetryShop.InGamePurchaseDetails)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static CommonTelemetryShop.InGamePurchaseDetails parseFrom(InputStream input) throws IOException {
         return (CommonTelemetryShop.InGamePurchaseDetails)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static CommonTelemetryShop.InGamePurchaseDetails parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (CommonTelemetryShop.InGamePurchaseDetails)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static CommonTelemetryShop.InGamePurchaseDetails parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (CommonTelemetryShop.InGamePurchaseDetails)PARSER.parseFrom(data);
      }

      public static CommonTelemetryShop.InGamePurchaseDetails parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (CommonTelemetryShop.InGamePurchaseDetails)PARSER.parseFrom(data, extensionRegistry);
      }

      public static CommonTelemetryShop.InGamePurchaseDetails parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (CommonTelemetryShop.InGamePurchaseDetails)PARSER.parseFrom(data);
      }

      public static CommonTelemetryShop.InGamePurchaseDetails parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (CommonTelemetryShop.InGamePurchaseDetails)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Parser<CommonTelemetryShop.InGamePurchaseDetails> parser() {
         return PARSER;
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof CommonTelemetryShop.InGamePurchaseDetails)) {
            return super.equals(obj);
         } else {
            CommonTelemetryShop.InGamePurchaseDetails other = (CommonTelemetryShop.InGamePurchaseDetails)obj;
            boolean result = true;
            result = result && this.getIngameType().equals(other.getIngameType());
            result = result && this.getIngamePrice() == other.getIngamePrice();
            result = result && this.getRemainingIngameBalance() == other.getRemainingIngameBalance();
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
         }
      }

      public CommonTelemetryShop.InGamePurchaseDetails getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public long getIngamePrice() {
         return this.ingamePrice_;
      }

      public String getIngameType() {
         Object ref = this.ingameType_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.ingameType_ = s;
            return s;
         }
      }

      public ByteString getIngameTypeBytes() {
         Object ref = this.ingameType_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.ingameType_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public Parser<CommonTelemetryShop.InGamePurchaseDetails> getParserForType() {
         return PARSER;
      }

      public long getRemainingIngameBalance() {
         return this.remainingIngameBalance_;
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (!this.getIngameTypeBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(1, this.ingameType_);
            }

            if (this.ingamePrice_ != 0L) {
               size += CodedOutputStream.computeInt64Size(2, this.ingamePrice_);
            }

            if (this.remainingIngameBalance_ != 0L) {
               size += CodedOutputStream.computeInt64Size(3, this.remainingIngameBalance_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779;
            hash = 37 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getIngameType().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + Internal.hashLong(this.getIngamePrice());
            hash = 37 * hash + 3;
            hash = 53 * hash + Internal.hashLong(this.getRemainingIngameBalance());
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return CommonTelemetryShop.internal_static_InGamePurchaseDetails_fieldAccessorTable.ensureFieldAccessorsInitialized(CommonTelemetryShop.InGamePurchaseDetails.class, CommonTelemetryShop.InGamePurchaseDetails.Builder.class);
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

      public CommonTelemetryShop.InGamePurchaseDetails.Builder newBuilderForType() {
         return newBuilder();
      }

      protected CommonTelemetryShop.InGamePurchaseDetails.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new CommonTelemetryShop.InGamePurchaseDetails.Builder(parent);
      }

      public CommonTelemetryShop.InGamePurchaseDetails.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new CommonTelemetryShop.InGamePurchaseDetails.Builder() : (new CommonTelemetryShop.InGamePurchaseDetails.Builder()).mergeFrom(this);
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if (!this.getIngameTypeBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.ingameType_);
         }

         if (this.ingamePrice_ != 0L) {
            output.writeInt64(2, this.ingamePrice_);
         }

         if (this.remainingIngameBalance_ != 0L) {
            output.writeInt64(3, this.remainingIngameBalance_);
         }

         this.unknownFields.writeTo(output);
      }

      public static final class Builder extends GeneratedMessageV3.Builder<CommonTelemetryShop.InGamePurchaseDetails.Builder> implements CommonTelemetryShop.InGamePurchaseDetailsOrBuilder {
         private long ingamePrice_;
         private Object ingameType_;
         private long remainingIngameBalance_;

         private Builder() {
            this.ingameType_ = "";
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.ingameType_ = "";
            this.maybeForceBuilderInitialization();
         }

         public static final Descriptors.Descriptor getDescriptor() {
            return CommonTelemetryShop.internal_static_InGamePurchaseDetails_descriptor;
         }

         private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }

         }

         public CommonTelemetryShop.InGamePurchaseDetails.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (CommonTelemetryShop.InGamePurchaseDetails.Builder)super.addRepeatedField(field, value);
         }

         public CommonTelemetryShop.InGamePurchaseDetails build() {
            CommonTelemetryShop.InGamePurchaseDetails result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public CommonTelemetryShop.InGamePurchaseDetails buildPartial() {
            CommonTelemetryShop.InGamePurchaseDetails result = new CommonTelemetryShop.InGamePurchaseDetails(this);
            result.ingameType_ = this.ingameType_;
            result.ingamePrice_ = this.ingamePrice_;
            result.remainingIngameBalance_ = this.remainingIngameBalance_;
            this.onBuilt();
            return result;
         }

         public CommonTelemetryShop.InGamePurchaseDetails.Builder clear() {
            super.clear();
            this.ingameType_ = "";
            this.ingamePrice_ = 0L;
            this.remainingIngameBalance_ = 0L;
            return this;
         }

         public CommonTelemetryShop.InGamePurchaseDetails.Builder clearField(Descriptors.FieldDescriptor field) {
            return (CommonTelemetryShop.InGamePurchaseDetails.Builder)super.clearField(field);
         }

         public CommonTelemetryShop.InGamePurchaseDetails.Builder clearIngamePrice() {
            this.ingamePrice_ = 0L;
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.InGamePurchaseDetails.Builder clearIngameType() {
            this.ingameType_ = CommonTelemetryShop.InGamePurchaseDetails.getDefaultInstance().getIngameType();
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.InGamePurchaseDetails.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (CommonTelemetryShop.InGamePurchaseDetails.Builder)super.clearOneof(oneof);
         }

         public CommonTelemetryShop.InGamePurchaseDetails.Builder clearRemainingIngameBalance() {
            this.remainingIngameBalance_ = 0L;
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.InGamePurchaseDetails.Builder clone() {
            return (CommonTelemetryShop.InGamePurchaseDetails.Builder)super.clone();
         }

         public CommonTelemetryShop.InGamePurchaseDetails getDefaultInstanceForType() {
            return CommonTelemetryShop.InGamePurchaseDetails.getDefaultInstance();
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return CommonTelemetryShop.internal_static_InGamePurchaseDetails_descriptor;
         }

         public long getIngamePrice() {
            return this.ingamePrice_;
         }

         public String getIngameType() {
            Object ref = this.ingameType_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.ingameType_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getIngameTypeBytes() {
            Object ref = this.ingameType_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.ingameType_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public long getRemainingIngameBalance() {
            return this.remainingIngameBalance_;
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return CommonTelemetryShop.internal_static_InGamePurchaseDetails_fieldAccessorTable.ensureFieldAccessorsInitialized(CommonTelemetryShop.InGamePurchaseDetails.class, CommonTelemetryShop.InGamePurchaseDetails.Builder.class);
         }

         public final boolean isInitialized() {
            return true;
         }

         public CommonTelemetryShop.InGamePurchaseDetails.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            CommonTelemetryShop.InGamePurchaseDetails parsedMessage = null;

            try {
               parsedMessage = (CommonTelemetryShop.InGamePurchaseDetails)CommonTelemetryShop.InGamePurchaseDetails.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (CommonTelemetryShop.InGamePurchaseDetails)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public CommonTelemetryShop.InGamePurchaseDetails.Builder mergeFrom(Message other) {
            return other instanceof CommonTelemetryShop.InGamePurchaseDetails ? this.mergeFrom((CommonTelemetryShop.InGamePurchaseDetails)other) : (CommonTelemetryShop.InGamePurchaseDetails.Builder)super.mergeFrom(other);
         }

         public CommonTelemetryShop.InGamePurchaseDetails.Builder mergeFrom(CommonTelemetryShop.InGamePurchaseDetails other) {
            if (other == CommonTelemetryShop.InGamePurchaseDetails.getDefaultInstance()) {
               return this;
            } else {
               if (!other.getIngameType().isEmpty()) {
                  this.ingameType_ = other.ingameType_;
                  this.onChanged();
               }

               if (other.getIngamePrice() != 0L) {
                  this.setIngamePrice(other.getIngamePrice());
               }

               if (other.getRemainingIngameBalance() != 0L) {
                  this.setRemainingIngameBalance(other.getRemainingIngameBalance());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final CommonTelemetryShop.InGamePurchaseDetails.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (CommonTelemetryShop.InGamePurchaseDetails.Builder)super.mergeUnknownFields(unknownFields);
         }

         public CommonTelemetryShop.InGamePurchaseDetails.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (CommonTelemetryShop.InGamePurchaseDetails.Builder)super.setField(field, value);
         }

         public CommonTelemetryShop.InGamePurchaseDetails.Builder setIngamePrice(long value) {
            this.ingamePrice_ = value;
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.InGamePurchaseDetails.Builder setIngameType(String value) {
            if (value == null) {
               throw null;
            } else {
               this.ingameType_ = value;
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryShop.InGamePurchaseDetails.Builder setIngameTypeBytes(ByteString value) {
            if (value == null) {
               throw null;
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.ingameType_ = value;
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryShop.InGamePurchaseDetails.Builder setRemainingIngameBalance(long value) {
            this.remainingIngameBalance_ = value;
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.InGamePurchaseDetails.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (CommonTelemetryShop.InGamePurchaseDetails.Builder)super.setRepeatedField(field, index, value);
         }

         public final CommonTelemetryShop.InGamePurchaseDetails.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (CommonTelemetryShop.InGamePurchaseDetails.Builder)super.setUnknownFieldsProto3(unknownFields);
         }
      }
   }

   public interface InGamePurchaseDetailsOrBuilder extends MessageOrBuilder {
      long getIngamePrice();

      String getIngameType();

      ByteString getIngameTypeBytes();

      long getRemainingIngameBalance();
   }

   public static final class CommonTelemetryShopClick extends GeneratedMessageV3 implements CommonTelemetryShop.CommonTelemetryShopClickOrBuilder {
      public static final int ACCESS_TYPE_FIELD_NUMBER = 15;
      public static final int CONSOLIDATED_ITEM_ID_FIELD_NUMBER = 4;
      public static final int CURRENCY_FIELD_NUMBER = 5;
      public static final int FIAT_FORMATTED_PRICE_FIELD_NUMBER = 16;
      public static final int FIAT_PRICE_FIELD_NUMBER = 6;
      public static final int IN_GAME_PURCHASE_DETAILS_FIELD_NUMBER = 7;
      public static final int IS_ITEM_FREE_FIAT_FIELD_NUMBER = 8;
      public static final int IS_ITEM_FREE_INGAME_FIELD_NUMBER = 9;
      public static final int ITEM_ID_FIELD_NUMBER = 3;
      public static final int PAIR_ID_FIELD_NUMBER = 12;
      public static final int ROOT_STORE_PAGE_NAME_FIELD_NUMBER = 14;
      public static final int ROOT_STORE_PAGE_SESSION_ID_FIELD_NUMBER = 11;
      public static final int SHOPPING_PAGE_CLICK_ID_FIELD_NUMBER = 1;
      public static final int SKU_ID_FIELD_NUMBER = 2;
      public static final int STORE_PAGE_NAME_FIELD_NUMBER = 13;
      public static final int TIME_ELAPSED_SINCE_ENTER_PAGE_FIELD_NUMBER = 10;
      private static final long serialVersionUID = 0L;
      private static final CommonTelemetryShop.CommonTelemetryShopClick DEFAULT_INSTANCE = new CommonTelemetryShop.CommonTelemetryShopClick();
      private static final Parser<CommonTelemetryShop.CommonTelemetryShopClick> PARSER = new AbstractParser<CommonTelemetryShop.CommonTelemetryShopClick>() {
         public CommonTelemetryShop.CommonTelemetryShopClick parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new CommonTelemetryShop.CommonTelemetryShopClick(input, extensionRegistry);
         }
      };
      private int accessType_;
      private int bitField0_;
      private volatile Object consolidatedItemId_;
      private volatile Object currency_;
      private volatile Object fiatFormattedPrice_;
      private long fiatPrice_;
      private List<CommonTelemetryShop.InGamePurchaseDetails> inGamePurchaseDetails_;
      private boolean isItemFreeFiat_;
      private boolean isItemFreeIngame_;
      private volatile Object itemId_;
      private byte memoizedIsInitialized;
      private long pairId_;
      private volatile Object rootStorePageName_;
      private volatile Object rootStorePageSessionId_;
      private volatile Object shoppingPageClickId_;
      private volatile Object skuId_;
      private volatile Object storePageName_;
      private long timeElapsedSinceEnterPage_;

      private CommonTelemetryShopClick(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private CommonTelemetryShopClick() {
         this.memoizedIsInitialized = -1;
         this.shoppingPageClickId_ = "";
         this.skuId_ = "";
         this.itemId_ = "";
         this.consolidatedItemId_ = "";
         this.currency_ = "";
         this.fiatPrice_ = 0L;
         this.inGamePurchaseDetails_ = Collections.emptyList();
         this.isItemFreeFiat_ = false;
         this.isItemFreeIngame_ = false;
         this.timeElapsedSinceEnterPage_ = 0L;
         this.rootStorePageSessionId_ = "";
         this.pairId_ = 0L;
         this.storePageName_ = "";
         this.rootStorePageName_ = "";
         this.accessType_ = 0;
         this.fiatFormattedPrice_ = "";
      }

      private CommonTelemetryShopClick(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw null;
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            int mutable_bitField0_ = 0;

            try {
               while(true) {
                  while(!done) {
                     int tag = input.readTag();
                     switch(tag) {
                        case 0:
                           done = true;
                           break;
                        case 10:
                           this.shoppingPageClickId_ = input.readStringRequireUtf8();
                           break;
                        case 18:
                           this.skuId_ = input.readStringRequireUtf8();
                           break;
                        case 26:
                           this.itemId_ = input.readStringRequireUtf8();
                           break;
                        case 34:
                           this.consolidatedItemId_ = input.readStringRequireUtf8();
                           break;
                        case 42:
                           this.currency_ = input.readStringRequireUtf8();
                           break;
                        case 48:
                           this.fiatPrice_ = input.readInt64();
                           break;
                        case 58:
                           if ((mutable_bitField0_ & 64) != 64) {
                              this.inGamePurchaseDetails_ = new ArrayList<CommonTelemetryShop.InGamePurchaseDetails>();
                              mutable_bitField0_ |= 64;
                           }

                           this.inGamePurchaseDetails_.add(input.readMessage(CommonTelemetryShop.InGamePurchaseDetails.parser(), extensionRegistry));
                           break;
                        case 64:
                           this.isItemFreeFiat_ = input.readBool();
                           break;
                        case 72:
                           this.isItemFreeIngame_ = input.readBool();
                           break;
                        case 80:
                           this.timeElapsedSinceEnterPage_ = input.readInt64();
                           break;
                        case 90:
                           this.rootStorePageSessionId_ = input.readStringRequireUtf8();
                           break;
                        case 96:
                           this.pairId_ = input.readInt64();
                           break;
                        case 106:
                           this.storePageName_ = input.readStringRequireUtf8();
                           break;
                        case 114:
                           this.rootStorePageName_ = input.readStringRequireUtf8();
                           break;
                        case 120:
                           this.accessType_ = input.readEnum();
                           break;
                        case 130:
                           this.fiatFormattedPrice_ = input.readStringRequireUtf8();
                           break;
                        default:
                           if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                              done = true;
                           }
                     }
                  }

                  return;
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
               if ((mutable_bitField0_ & 64) == 64) {
                  this.inGamePurchaseDetails_ = Collections.unmodifiableList(this.inGamePurchaseDetails_);
               }

               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static CommonTelemetryShop.CommonTelemetryShopClick getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return CommonTelemetryShop.internal_static_CommonTelemetryShopClick_descriptor;
      }

      public static CommonTelemetryShop.CommonTelemetryShopClick.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static CommonTelemetryShop.CommonTelemetryShopClick.Builder newBuilder(CommonTelemetryShop.CommonTelemetryShopClick prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static CommonTelemetryShop.CommonTelemetryShopClick parseDelimitedFrom(InputStream input) throws IOException {
         return (CommonTelemetryShop.CommonTelemetryShopClick)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static CommonTelemetryShop.CommonTelemetryShopClick parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (CommonTelemetryShop.CommonTelemetryShopClick)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static CommonTelemetryShop.CommonTelemetryShopClick parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (CommonTelemetryShop.CommonTelemetryShopClick)PARSER.parseFrom(data);
      }

      public static CommonTelemetryShop.CommonTelemetryShopClick parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (CommonTelemetryShop.CommonTelemetryShopClick)PARSER.parseFrom(data, extensionRegistry);
      }

      public static CommonTelemetryShop.CommonTelemetryShopClick parseFrom(CodedInputStream input) throws IOException {
         return (CommonTelemetryShop.CommonTelemetryShopClick)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static CommonTelemetryShop.CommonTelemetryShopClick parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (CommonTelemetryShop.CommonTelemetryShopClick)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static CommonTelemetryShop.CommonTelemetryShopClick parseFrom(InputStream input) throws IOException {
         return (CommonTelemetryShop.CommonTelemetryShopClick)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static CommonTelemetryShop.CommonTelemetryShopClick parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (CommonTelemetryShop.CommonTelemetryShopClick)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static CommonTelemetryShop.CommonTelemetryShopClick parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (CommonTelemetryShop.CommonTelemetryShopClick)PARSER.parseFrom(data);
      }

      public static CommonTelemetryShop.CommonTelemetryShopClick parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (CommonTelemetryShop.CommonTelemetryShopClick)PARSER.parseFrom(data, extensionRegistry);
      }

      public static CommonTelemetryShop.CommonTelemetryShopClick parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (CommonTelemetryShop.CommonTelemetryShopClick)PARSER.parseFrom(data);
      }

      public static CommonTelemetryShop.CommonTelemetryShopClick parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (CommonTelemetryShop.CommonTelemetryShopClick)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Parser<CommonTelemetryShop.CommonTelemetryShopClick> parser() {
         return PARSER;
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof CommonTelemetryShop.CommonTelemetryShopClick)) {
            return super.equals(obj);
         } else {
            CommonTelemetryShop.CommonTelemetryShopClick other = (CommonTelemetryShop.CommonTelemetryShopClick)obj;
            boolean result = true;
            result = result && this.getShoppingPageClickId().equals(other.getShoppingPageClickId());
            result = result && this.getSkuId().equals(other.getSkuId());
            result = result && this.getItemId().equals(other.getItemId());
            result = result && this.getConsolidatedItemId().equals(other.getConsolidatedItemId());
            result = result && this.getCurrency().equals(other.getCurrency());
            result = result && this.getFiatPrice() == other.getFiatPrice();
            result = result && this.getInGamePurchaseDetailsList().equals(other.getInGamePurchaseDetailsList());
            result = result && this.getIsItemFreeFiat() == other.getIsItemFreeFiat();
            result = result && this.getIsItemFreeIngame() == other.getIsItemFreeIngame();
            result = result && this.getTimeElapsedSinceEnterPage() == other.getTimeElapsedSinceEnterPage();
            result = result && this.getRootStorePageSessionId().equals(other.getRootStorePageSessionId());
            result = result && this.getPairId() == other.getPairId();
            result = result && this.getStorePageName().equals(other.getStorePageName());
            result = result && this.getRootStorePageName().equals(other.getRootStorePageName());
            result = result && this.accessType_ == other.accessType_;
            result = result && this.getFiatFormattedPrice().equals(other.getFiatFormattedPrice());
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
         }
      }

      public CommonTelemetryShop.CommonTelemetryShopClick.AccessType getAccessType() {
         CommonTelemetryShop.CommonTelemetryShopClick.AccessType result = CommonTelemetryShop.CommonTelemetryShopClick.AccessType.valueOf(this.accessType_);
         return result == null ? CommonTelemetryShop.CommonTelemetryShopClick.AccessType.UNRECOGNIZED : result;
      }

      public int getAccessTypeValue() {
         return this.accessType_;
      }

      public String getConsolidatedItemId() {
         Object ref = this.consolidatedItemId_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.consolidatedItemId_ = s;
            return s;
         }
      }

      public ByteString getConsolidatedItemIdBytes() {
         Object ref = this.consolidatedItemId_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.consolidatedItemId_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public String getCurrency() {
         Object ref = this.currency_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.currency_ = s;
            return s;
         }
      }

      public ByteString getCurrencyBytes() {
         Object ref = this.currency_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.currency_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public CommonTelemetryShop.CommonTelemetryShopClick getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public String getFiatFormattedPrice() {
         Object ref = this.fiatFormattedPrice_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.fiatFormattedPrice_ = s;
            return s;
         }
      }

      public ByteString getFiatFormattedPriceBytes() {
         Object ref = this.fiatFormattedPrice_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.fiatFormattedPrice_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public long getFiatPrice() {
         return this.fiatPrice_;
      }

      public CommonTelemetryShop.InGamePurchaseDetails getInGamePurchaseDetails(int index) {
         return (CommonTelemetryShop.InGamePurchaseDetails)this.inGamePurchaseDetails_.get(index);
      }

      public int getInGamePurchaseDetailsCount() {
         return this.inGamePurchaseDetails_.size();
      }

      public List<CommonTelemetryShop.InGamePurchaseDetails> getInGamePurchaseDetailsList() {
         return this.inGamePurchaseDetails_;
      }

      public CommonTelemetryShop.InGamePurchaseDetailsOrBuilder getInGamePurchaseDetailsOrBuilder(int index) {
         return (CommonTelemetryShop.InGamePurchaseDetailsOrBuilder)this.inGamePurchaseDetails_.get(index);
      }

      public List<? extends CommonTelemetryShop.InGamePurchaseDetailsOrBuilder> getInGamePurchaseDetailsOrBuilderList() {
         return this.inGamePurchaseDetails_;
      }

      public boolean getIsItemFreeFiat() {
         return this.isItemFreeFiat_;
      }

      public boolean getIsItemFreeIngame() {
         return this.isItemFreeIngame_;
      }

      public String getItemId() {
         Object ref = this.itemId_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.itemId_ = s;
            return s;
         }
      }

      public ByteString getItemIdBytes() {
         Object ref = this.itemId_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.itemId_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public long getPairId() {
         return this.pairId_;
      }

      public Parser<CommonTelemetryShop.CommonTelemetryShopClick> getParserForType() {
         return PARSER;
      }

      public String getRootStorePageName() {
         Object ref = this.rootStorePageName_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.rootStorePageName_ = s;
            return s;
         }
      }

      public ByteString getRootStorePageNameBytes() {
         Object ref = this.rootStorePageName_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.rootStorePageName_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public String getRootStorePageSessionId() {
         Object ref = this.rootStorePageSessionId_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.rootStorePageSessionId_ = s;
            return s;
         }
      }

      public ByteString getRootStorePageSessionIdBytes() {
         Object ref = this.rootStorePageSessionId_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.rootStorePageSessionId_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (!this.getShoppingPageClickIdBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(1, this.shoppingPageClickId_);
            }

            if (!this.getSkuIdBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(2, this.skuId_);
            }

            if (!this.getItemIdBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(3, this.itemId_);
            }

            if (!this.getConsolidatedItemIdBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(4, this.consolidatedItemId_);
            }

            if (!this.getCurrencyBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(5, this.currency_);
            }

            if (this.fiatPrice_ != 0L) {
               size += CodedOutputStream.computeInt64Size(6, this.fiatPrice_);
            }

            for(int i = 0; i < this.inGamePurchaseDetails_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(7, this.inGamePurchaseDetails_.get(i));
            }

            if (this.isItemFreeFiat_) {
               size += CodedOutputStream.computeBoolSize(8, this.isItemFreeFiat_);
            }

            if (this.isItemFreeIngame_) {
               size += CodedOutputStream.computeBoolSize(9, this.isItemFreeIngame_);
            }

            if (this.timeElapsedSinceEnterPage_ != 0L) {
               size += CodedOutputStream.computeInt64Size(10, this.timeElapsedSinceEnterPage_);
            }

            if (!this.getRootStorePageSessionIdBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(11, this.rootStorePageSessionId_);
            }

            if (this.pairId_ != 0L) {
               size += CodedOutputStream.computeInt64Size(12, this.pairId_);
            }

            if (!this.getStorePageNameBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(13, this.storePageName_);
            }

            if (!this.getRootStorePageNameBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(14, this.rootStorePageName_);
            }

            if (this.accessType_ != CommonTelemetryShop.CommonTelemetryShopClick.AccessType.UNSPECIFIED.getNumber()) {
               size += CodedOutputStream.computeEnumSize(15, this.accessType_);
            }

            if (!this.getFiatFormattedPriceBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(16, this.fiatFormattedPrice_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public String getShoppingPageClickId() {
         Object ref = this.shoppingPageClickId_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.shoppingPageClickId_ = s;
            return s;
         }
      }

      public ByteString getShoppingPageClickIdBytes() {
         Object ref = this.shoppingPageClickId_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.shoppingPageClickId_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public String getSkuId() {
         Object ref = this.skuId_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.skuId_ = s;
            return s;
         }
      }

      public ByteString getSkuIdBytes() {
         Object ref = this.skuId_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.skuId_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public String getStorePageName() {
         Object ref = this.storePageName_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.storePageName_ = s;
            return s;
         }
      }

      public ByteString getStorePageNameBytes() {
         Object ref = this.storePageName_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.storePageName_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public long getTimeElapsedSinceEnterPage() {
         return this.timeElapsedSinceEnterPage_;
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779;
            hash = 37 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getShoppingPageClickId().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getSkuId().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + this.getItemId().hashCode();
            hash = 37 * hash + 4;
            hash = 53 * hash + this.getConsolidatedItemId().hashCode();
            hash = 37 * hash + 5;
            hash = 53 * hash + this.getCurrency().hashCode();
            hash = 37 * hash + 6;
            hash = 53 * hash + Internal.hashLong(this.getFiatPrice());
            if (this.getInGamePurchaseDetailsCount() > 0) {
               hash = 37 * hash + 7;
               hash = 53 * hash + this.getInGamePurchaseDetailsList().hashCode();
            }

            hash = 37 * hash + 8;
            hash = 53 * hash + Internal.hashBoolean(this.getIsItemFreeFiat());
            hash = 37 * hash + 9;
            hash = 53 * hash + Internal.hashBoolean(this.getIsItemFreeIngame());
            hash = 37 * hash + 10;
            hash = 53 * hash + Internal.hashLong(this.getTimeElapsedSinceEnterPage());
            hash = 37 * hash + 11;
            hash = 53 * hash + this.getRootStorePageSessionId().hashCode();
            hash = 37 * hash + 12;
            hash = 53 * hash + Internal.hashLong(this.getPairId());
            hash = 37 * hash + 13;
            hash = 53 * hash + this.getStorePageName().hashCode();
            hash = 37 * hash + 14;
            hash = 53 * hash + this.getRootStorePageName().hashCode();
            hash = 37 * hash + 15;
            hash = 53 * hash + this.accessType_;
            hash = 37 * hash + 16;
            hash = 53 * hash + this.getFiatFormattedPrice().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return CommonTelemetryShop.internal_static_CommonTelemetryShopClick_fieldAccessorTable.ensureFieldAccessorsInitialized(CommonTelemetryShop.CommonTelemetryShopClick.class, CommonTelemetryShop.CommonTelemetryShopClick.Builder.class);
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

      public CommonTelemetryShop.CommonTelemetryShopClick.Builder newBuilderForType() {
         return newBuilder();
      }

      protected CommonTelemetryShop.CommonTelemetryShopClick.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new CommonTelemetryShop.CommonTelemetryShopClick.Builder(parent);
      }

      public CommonTelemetryShop.CommonTelemetryShopClick.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new CommonTelemetryShop.CommonTelemetryShopClick.Builder() : (new CommonTelemetryShop.CommonTelemetryShopClick.Builder()).mergeFrom(this);
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if (!this.getShoppingPageClickIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.shoppingPageClickId_);
         }

         if (!this.getSkuIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, this.skuId_);
         }

         if (!this.getItemIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, this.itemId_);
         }

         if (!this.getConsolidatedItemIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, this.consolidatedItemId_);
         }

         if (!this.getCurrencyBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, this.currency_);
         }

         if (this.fiatPrice_ != 0L) {
            output.writeInt64(6, this.fiatPrice_);
         }

         for(int i = 0; i < this.inGamePurchaseDetails_.size(); ++i) {
            output.writeMessage(7, this.inGamePurchaseDetails_.get(i));
         }

         if (this.isItemFreeFiat_) {
            output.writeBool(8, this.isItemFreeFiat_);
         }

         if (this.isItemFreeIngame_) {
            output.writeBool(9, this.isItemFreeIngame_);
         }

         if (this.timeElapsedSinceEnterPage_ != 0L) {
            output.writeInt64(10, this.timeElapsedSinceEnterPage_);
         }

         if (!this.getRootStorePageSessionIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 11, this.rootStorePageSessionId_);
         }

         if (this.pairId_ != 0L) {
            output.writeInt64(12, this.pairId_);
         }

         if (!this.getStorePageNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 13, this.storePageName_);
         }

         if (!this.getRootStorePageNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 14, this.rootStorePageName_);
         }

         if (this.accessType_ != CommonTelemetryShop.CommonTelemetryShopClick.AccessType.UNSPECIFIED.getNumber()) {
            output.writeEnum(15, this.accessType_);
         }

         if (!this.getFiatFormattedPriceBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 16, this.fiatFormattedPrice_);
         }

         this.unknownFields.writeTo(output);
      }

      public static final class Builder extends GeneratedMessageV3.Builder<CommonTelemetryShop.CommonTelemetryShopClick.Builder> implements CommonTelemetryShop.CommonTelemetryShopClickOrBuilder {
         private int accessType_;
         private int bitField0_;
         private Object consolidatedItemId_;
         private Object currency_;
         private Object fiatFormattedPrice_;
         private long fiatPrice_;
         private RepeatedFieldBuilderV3<CommonTelemetryShop.InGamePurchaseDetails, CommonTelemetryShop.InGamePurchaseDetails.Builder, CommonTelemetryShop.InGamePurchaseDetailsOrBuilder> inGamePurchaseDetailsBuilder_;
         private List<CommonTelemetryShop.InGamePurchaseDetails> inGamePurchaseDetails_;
         private boolean isItemFreeFiat_;
         private boolean isItemFreeIngame_;
         private Object itemId_;
         private long pairId_;
         private Object rootStorePageName_;
         private Object rootStorePageSessionId_;
         private Object shoppingPageClickId_;
         private Object skuId_;
         private Object storePageName_;
         private long timeElapsedSinceEnterPage_;

         private Builder() {
            this.shoppingPageClickId_ = "";
            this.skuId_ = "";
            this.itemId_ = "";
            this.consolidatedItemId_ = "";
            this.currency_ = "";
            this.inGamePurchaseDetails_ = Collections.emptyList();
            this.rootStorePageSessionId_ = "";
            this.storePageName_ = "";
            this.rootStorePageName_ = "";
            this.accessType_ = 0;
            this.fiatFormattedPrice_ = "";
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.shoppingPageClickId_ = "";
            this.skuId_ = "";
            this.itemId_ = "";
            this.consolidatedItemId_ = "";
            this.currency_ = "";
            this.inGamePurchaseDetails_ = Collections.emptyList();
            this.rootStorePageSessionId_ = "";
            this.storePageName_ = "";
            this.rootStorePageName_ = "";
            this.accessType_ = 0;
            this.fiatFormattedPrice_ = "";
            this.maybeForceBuilderInitialization();
         }

         private void ensureInGamePurchaseDetailsIsMutable() {
            if ((this.bitField0_ & 64) != 64) {
               this.inGamePurchaseDetails_ = new ArrayList<CommonTelemetryShop.InGamePurchaseDetails>(this.inGamePurchaseDetails_);
               this.bitField0_ |= 64;
            }

         }

         public static final Descriptors.Descriptor getDescriptor() {
            return CommonTelemetryShop.internal_static_CommonTelemetryShopClick_descriptor;
         }

         private RepeatedFieldBuilderV3<CommonTelemetryShop.InGamePurchaseDetails, CommonTelemetryShop.InGamePurchaseDetails.Builder, CommonTelemetryShop.InGamePurchaseDetailsOrBuilder> getInGamePurchaseDetailsFieldBuilder() {
            if (this.inGamePurchaseDetailsBuilder_ == null) {
               this.inGamePurchaseDetailsBuilder_ = new RepeatedFieldBuilderV3<CommonTelemetryShop.InGamePurchaseDetails, CommonTelemetryShop.InGamePurchaseDetails.Builder, CommonTelemetryShop.InGamePurchaseDetailsOrBuilder>(this.inGamePurchaseDetails_, (this.bitField0_ & 64) == 64, this.getParentForChildren(), this.isClean());
               this.inGamePurchaseDetails_ = null;
            }

            return this.inGamePurchaseDetailsBuilder_;
         }

         private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
               this.getInGamePurchaseDetailsFieldBuilder();
            }

         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder addAllInGamePurchaseDetails(Iterable<? extends CommonTelemetryShop.InGamePurchaseDetails> values) {
            RepeatedFieldBuilderV3<CommonTelemetryShop.InGamePurchaseDetails, CommonTelemetryShop.InGamePurchaseDetails.Builder, CommonTelemetryShop.InGamePurchaseDetailsOrBuilder> inGamePurchaseDetailsBuilder_ = this.inGamePurchaseDetailsBuilder_;
            if (inGamePurchaseDetailsBuilder_ == null) {
               this.ensureInGamePurchaseDetailsIsMutable();
               AbstractMessageLite.Builder.addAll(values, this.inGamePurchaseDetails_);
               this.onChanged();
            } else {
               inGamePurchaseDetailsBuilder_.addAllMessages(values);
            }

            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder addInGamePurchaseDetails(int index, CommonTelemetryShop.InGamePurchaseDetails.Builder builderForValue) {
            RepeatedFieldBuilderV3<CommonTelemetryShop.InGamePurchaseDetails, CommonTelemetryShop.InGamePurchaseDetails.Builder, CommonTelemetryShop.InGamePurchaseDetailsOrBuilder> inGamePurchaseDetailsBuilder_ = this.inGamePurchaseDetailsBuilder_;
            if (inGamePurchaseDetailsBuilder_ == null) {
               this.ensureInGamePurchaseDetailsIsMutable();
               this.inGamePurchaseDetails_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               inGamePurchaseDetailsBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder addInGamePurchaseDetails(int index, CommonTelemetryShop.InGamePurchaseDetails value) {
            RepeatedFieldBuilderV3<CommonTelemetryShop.InGamePurchaseDetails, CommonTelemetryShop.InGamePurchaseDetails.Builder, CommonTelemetryShop.InGamePurchaseDetailsOrBuilder> inGamePurchaseDetailsBuilder_ = this.inGamePurchaseDetailsBuilder_;
            if (inGamePurchaseDetailsBuilder_ == null) {
               if (value == null) {
                  throw null;
               }

               this.ensureInGamePurchaseDetailsIsMutable();
               this.inGamePurchaseDetails_.add(index, value);
               this.onChanged();
            } else {
               inGamePurchaseDetailsBuilder_.addMessage(index, value);
            }

            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder addInGamePurchaseDetails(CommonTelemetryShop.InGamePurchaseDetails.Builder builderForValue) {
            RepeatedFieldBuilderV3<CommonTelemetryShop.InGamePurchaseDetails, CommonTelemetryShop.InGamePurchaseDetails.Builder, CommonTelemetryShop.InGamePurchaseDetailsOrBuilder> inGamePurchaseDetailsBuilder_ = this.inGamePurchaseDetailsBuilder_;
            if (inGamePurchaseDetailsBuilder_ == null) {
               this.ensureInGamePurchaseDetailsIsMutable();
               this.inGamePurchaseDetails_.add(builderForValue.build());
               this.onChanged();
            } else {
               inGamePurchaseDetailsBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder addInGamePurchaseDetails(CommonTelemetryShop.InGamePurchaseDetails value) {
            RepeatedFieldBuilderV3<CommonTelemetryShop.InGamePurchaseDetails, CommonTelemetryShop.InGamePurchaseDetails.Builder, CommonTelemetryShop.InGamePurchaseDetailsOrBuilder> inGamePurchaseDetailsBuilder_ = this.inGamePurchaseDetailsBuilder_;
            if (inGamePurchaseDetailsBuilder_ == null) {
               if (value == null) {
                  throw null;
               }

               this.ensureInGamePurchaseDetailsIsMutable();
               this.inGamePurchaseDetails_.add(value);
               this.onChanged();
            } else {
               inGamePurchaseDetailsBuilder_.addMessage(value);
            }

            return this;
         }

         public CommonTelemetryShop.InGamePurchaseDetails.Builder addInGamePurchaseDetailsBuilder() {
            return (CommonTelemetryShop.InGamePurchaseDetails.Builder)this.getInGamePurchaseDetailsFieldBuilder().addBuilder(CommonTelemetryShop.InGamePurchaseDetails.getDefaultInstance());
         }

         public CommonTelemetryShop.InGamePurchaseDetails.Builder addInGamePurchaseDetailsBuilder(int index) {
            return (CommonTelemetryShop.InGamePurchaseDetails.Builder)this.getInGamePurchaseDetailsFieldBuilder().addBuilder(index, CommonTelemetryShop.InGamePurchaseDetails.getDefaultInstance());
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (CommonTelemetryShop.CommonTelemetryShopClick.Builder)super.addRepeatedField(field, value);
         }

         public CommonTelemetryShop.CommonTelemetryShopClick build() {
            CommonTelemetryShop.CommonTelemetryShopClick result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public CommonTelemetryShop.CommonTelemetryShopClick buildPartial() {
            CommonTelemetryShop.CommonTelemetryShopClick result = new CommonTelemetryShop.CommonTelemetryShopClick(this);
            result.shoppingPageClickId_ = this.shoppingPageClickId_;
            result.skuId_ = this.skuId_;
            result.itemId_ = this.itemId_;
            result.consolidatedItemId_ = this.consolidatedItemId_;
            result.currency_ = this.currency_;
            result.fiatPrice_ = this.fiatPrice_;
            RepeatedFieldBuilderV3<CommonTelemetryShop.InGamePurchaseDetails, CommonTelemetryShop.InGamePurchaseDetails.Builder, CommonTelemetryShop.InGamePurchaseDetailsOrBuilder> inGamePurchaseDetailsBuilder_ = this.inGamePurchaseDetailsBuilder_;
            if (inGamePurchaseDetailsBuilder_ == null) {
               if ((this.bitField0_ & 64) == 64) {
                  this.inGamePurchaseDetails_ = Collections.unmodifiableList(this.inGamePurchaseDetails_);
                  this.bitField0_ &= -65;
               }

               result.inGamePurchaseDetails_ = this.inGamePurchaseDetails_;
            } else {
               result.inGamePurchaseDetails_ = inGamePurchaseDetailsBuilder_.build();
            }

            result.isItemFreeFiat_ = this.isItemFreeFiat_;
            result.isItemFreeIngame_ = this.isItemFreeIngame_;
            result.timeElapsedSinceEnterPage_ = this.timeElapsedSinceEnterPage_;
            result.rootStorePageSessionId_ = this.rootStorePageSessionId_;
            result.pairId_ = this.pairId_;
            result.storePageName_ = this.storePageName_;
            result.rootStorePageName_ = this.rootStorePageName_;
            result.accessType_ = this.accessType_;
            result.fiatFormattedPrice_ = this.fiatFormattedPrice_;
            result.bitField0_ = 0;
            this.onBuilt();
            return result;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder clear() {
            super.clear();
            this.shoppingPageClickId_ = "";
            this.skuId_ = "";
            this.itemId_ = "";
            this.consolidatedItemId_ = "";
            this.currency_ = "";
            this.fiatPrice_ = 0L;
            RepeatedFieldBuilderV3<CommonTelemetryShop.InGamePurchaseDetails, CommonTelemetryShop.InGamePurchaseDetails.Builder, CommonTelemetryShop.InGamePurchaseDetailsOrBuilder> inGamePurchaseDetailsBuilder_ = this.inGamePurchaseDetailsBuilder_;
            if (inGamePurchaseDetailsBuilder_ == null) {
               this.inGamePurchaseDetails_ = Collections.emptyList();
               this.bitField0_ &= -65;
            } else {
               inGamePurchaseDetailsBuilder_.clear();
            }

            this.isItemFreeFiat_ = false;
            this.isItemFreeIngame_ = false;
            this.timeElapsedSinceEnterPage_ = 0L;
            this.rootStorePageSessionId_ = "";
            this.pairId_ = 0L;
            this.storePageName_ = "";
            this.rootStorePageName_ = "";
            this.accessType_ = 0;
            this.fiatFormattedPrice_ = "";
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder clearAccessType() {
            this.accessType_ = 0;
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder clearConsolidatedItemId() {
            this.consolidatedItemId_ = CommonTelemetryShop.CommonTelemetryShopClick.getDefaultInstance().getConsolidatedItemId();
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder clearCurrency() {
            this.currency_ = CommonTelemetryShop.CommonTelemetryShopClick.getDefaultInstance().getCurrency();
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder clearFiatFormattedPrice() {
            this.fiatFormattedPrice_ = CommonTelemetryShop.CommonTelemetryShopClick.getDefaultInstance().getFiatFormattedPrice();
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder clearFiatPrice() {
            this.fiatPrice_ = 0L;
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder clearField(Descriptors.FieldDescriptor field) {
            return (CommonTelemetryShop.CommonTelemetryShopClick.Builder)super.clearField(field);
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder clearInGamePurchaseDetails() {
            RepeatedFieldBuilderV3<CommonTelemetryShop.InGamePurchaseDetails, CommonTelemetryShop.InGamePurchaseDetails.Builder, CommonTelemetryShop.InGamePurchaseDetailsOrBuilder> inGamePurchaseDetailsBuilder_ = this.inGamePurchaseDetailsBuilder_;
            if (inGamePurchaseDetailsBuilder_ == null) {
               this.inGamePurchaseDetails_ = Collections.emptyList();
               this.bitField0_ &= -65;
               this.onChanged();
            } else {
               inGamePurchaseDetailsBuilder_.clear();
            }

            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder clearIsItemFreeFiat() {
            this.isItemFreeFiat_ = false;
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder clearIsItemFreeIngame() {
            this.isItemFreeIngame_ = false;
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder clearItemId() {
            this.itemId_ = CommonTelemetryShop.CommonTelemetryShopClick.getDefaultInstance().getItemId();
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (CommonTelemetryShop.CommonTelemetryShopClick.Builder)super.clearOneof(oneof);
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder clearPairId() {
            this.pairId_ = 0L;
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder clearRootStorePageName() {
            this.rootStorePageName_ = CommonTelemetryShop.CommonTelemetryShopClick.getDefaultInstance().getRootStorePageName();
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder clearRootStorePageSessionId() {
            this.rootStorePageSessionId_ = CommonTelemetryShop.CommonTelemetryShopClick.getDefaultInstance().getRootStorePageSessionId();
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder clearShoppingPageClickId() {
            this.shoppingPageClickId_ = CommonTelemetryShop.CommonTelemetryShopClick.getDefaultInstance().getShoppingPageClickId();
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder clearSkuId() {
            this.skuId_ = CommonTelemetryShop.CommonTelemetryShopClick.getDefaultInstance().getSkuId();
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder clearStorePageName() {
            this.storePageName_ = CommonTelemetryShop.CommonTelemetryShopClick.getDefaultInstance().getStorePageName();
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder clearTimeElapsedSinceEnterPage() {
            this.timeElapsedSinceEnterPage_ = 0L;
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder clone() {
            return (CommonTelemetryShop.CommonTelemetryShopClick.Builder)super.clone();
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.AccessType getAccessType() {
            CommonTelemetryShop.CommonTelemetryShopClick.AccessType result = CommonTelemetryShop.CommonTelemetryShopClick.AccessType.valueOf(this.accessType_);
            return result == null ? CommonTelemetryShop.CommonTelemetryShopClick.AccessType.UNRECOGNIZED : result;
         }

         public int getAccessTypeValue() {
            return this.accessType_;
         }

         public String getConsolidatedItemId() {
            Object ref = this.consolidatedItemId_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.consolidatedItemId_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getConsolidatedItemIdBytes() {
            Object ref = this.consolidatedItemId_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.consolidatedItemId_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public String getCurrency() {
            Object ref = this.currency_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.currency_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getCurrencyBytes() {
            Object ref = this.currency_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.currency_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public CommonTelemetryShop.CommonTelemetryShopClick getDefaultInstanceForType() {
            return CommonTelemetryShop.CommonTelemetryShopClick.getDefaultInstance();
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return CommonTelemetryShop.internal_static_CommonTelemetryShopClick_descriptor;
         }

         public String getFiatFormattedPrice() {
            Object ref = this.fiatFormattedPrice_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.fiatFormattedPrice_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getFiatFormattedPriceBytes() {
            Object ref = this.fiatFormattedPrice_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.fiatFormattedPrice_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public long getFiatPrice() {
            return this.fiatPrice_;
         }

         public CommonTelemetryShop.InGamePurchaseDetails getInGamePurchaseDetails(int index) {
            return this.inGamePurchaseDetailsBuilder_ == null ? (CommonTelemetryShop.InGamePurchaseDetails)this.inGamePurchaseDetails_.get(index) : (CommonTelemetryShop.InGamePurchaseDetails)this.inGamePurchaseDetailsBuilder_.getMessage(index);
         }

         public CommonTelemetryShop.InGamePurchaseDetails.Builder getInGamePurchaseDetailsBuilder(int index) {
            return (CommonTelemetryShop.InGamePurchaseDetails.Builder)this.getInGamePurchaseDetailsFieldBuilder().getBuilder(index);
         }

         public List<CommonTelemetryShop.InGamePurchaseDetails.Builder> getInGamePurchaseDetailsBuilderList() {
            return this.getInGamePurchaseDetailsFieldBuilder().getBuilderList();
         }

         public int getInGamePurchaseDetailsCount() {
            return this.inGamePurchaseDetailsBuilder_ == null ? this.inGamePurchaseDetails_.size() : this.inGamePurchaseDetailsBuilder_.getCount();
         }

         public List<CommonTelemetryShop.InGamePurchaseDetails> getInGamePurchaseDetailsList() {
            return this.inGamePurchaseDetailsBuilder_ == null ? Collections.unmodifiableList(this.inGamePurchaseDetails_) : this.inGamePurchaseDetailsBuilder_.getMessageList();
         }

         public CommonTelemetryShop.InGamePurchaseDetailsOrBuilder getInGamePurchaseDetailsOrBuilder(int index) {
            return this.inGamePurchaseDetailsBuilder_ == null ? (CommonTelemetryShop.InGamePurchaseDetailsOrBuilder)this.inGamePurchaseDetails_.get(index) : (CommonTelemetryShop.InGamePurchaseDetailsOrBuilder)this.inGamePurchaseDetailsBuilder_.getMessageOrBuilder(index);
         }

         public List<? extends CommonTelemetryShop.InGamePurchaseDetailsOrBuilder> getInGamePurchaseDetailsOrBuilderList() {
            return this.inGamePurchaseDetailsBuilder_ != null ? this.inGamePurchaseDetailsBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.inGamePurchaseDetails_);
         }

         public boolean getIsItemFreeFiat() {
            return this.isItemFreeFiat_;
         }

         public boolean getIsItemFreeIngame() {
            return this.isItemFreeIngame_;
         }

         public String getItemId() {
            Object ref = this.itemId_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.itemId_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getItemIdBytes() {
            Object ref = this.itemId_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.itemId_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public long getPairId() {
            return this.pairId_;
         }

         public String getRootStorePageName() {
            Object ref = this.rootStorePageName_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.rootStorePageName_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getRootStorePageNameBytes() {
            Object ref = this.rootStorePageName_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.rootStorePageName_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public String getRootStorePageSessionId() {
            Object ref = this.rootStorePageSessionId_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.rootStorePageSessionId_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getRootStorePageSessionIdBytes() {
            Object ref = this.rootStorePageSessionId_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.rootStorePageSessionId_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public String getShoppingPageClickId() {
            Object ref = this.shoppingPageClickId_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.shoppingPageClickId_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getShoppingPageClickIdBytes() {
            Object ref = this.shoppingPageClickId_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.shoppingPageClickId_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public String getSkuId() {
            Object ref = this.skuId_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.skuId_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getSkuIdBytes() {
            Object ref = this.skuId_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.skuId_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public String getStorePageName() {
            Object ref = this.storePageName_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.storePageName_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getStorePageNameBytes() {
            Object ref = this.storePageName_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.storePageName_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public long getTimeElapsedSinceEnterPage() {
            return this.timeElapsedSinceEnterPage_;
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return CommonTelemetryShop.internal_static_CommonTelemetryShopClick_fieldAccessorTable.ensureFieldAccessorsInitialized(CommonTelemetryShop.CommonTelemetryShopClick.class, CommonTelemetryShop.CommonTelemetryShopClick.Builder.class);
         }

         public final boolean isInitialized() {
            return true;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            CommonTelemetryShop.CommonTelemetryShopClick parsedMessage = null;

            try {
               parsedMessage = (CommonTelemetryShop.CommonTelemetryShopClick)CommonTelemetryShop.CommonTelemetryShopClick.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (CommonTelemetryShop.CommonTelemetryShopClick)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder mergeFrom(Message other) {
            return other instanceof CommonTelemetryShop.CommonTelemetryShopClick ? this.mergeFrom((CommonTelemetryShop.CommonTelemetryShopClick)other) : (CommonTelemetryShop.CommonTelemetryShopClick.Builder)super.mergeFrom(other);
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder mergeFrom(CommonTelemetryShop.CommonTelemetryShopClick other) {
            if (other == CommonTelemetryShop.CommonTelemetryShopClick.getDefaultInstance()) {
               return this;
            } else {
               if (!other.getShoppingPageClickId().isEmpty()) {
                  this.shoppingPageClickId_ = other.shoppingPageClickId_;
                  this.onChanged();
               }

               if (!other.getSkuId().isEmpty()) {
                  this.skuId_ = other.skuId_;
                  this.onChanged();
               }

               if (!other.getItemId().isEmpty()) {
                  this.itemId_ = other.itemId_;
                  this.onChanged();
               }

               if (!other.getConsolidatedItemId().isEmpty()) {
                  this.consolidatedItemId_ = other.consolidatedItemId_;
                  this.onChanged();
               }

               if (!other.getCurrency().isEmpty()) {
                  this.currency_ = other.currency_;
                  this.onChanged();
               }

               if (other.getFiatPrice() != 0L) {
                  this.setFiatPrice(other.getFiatPrice());
               }

               if (this.inGamePurchaseDetailsBuilder_ == null) {
                  if (!other.inGamePurchaseDetails_.isEmpty()) {
                     if (this.inGamePurchaseDetails_.isEmpty()) {
                        this.inGamePurchaseDetails_ = other.inGamePurchaseDetails_;
                        this.bitField0_ &= -65;
                     } else {
                        this.ensureInGamePurchaseDetailsIsMutable();
                        this.inGamePurchaseDetails_.addAll(other.inGamePurchaseDetails_);
                     }

                     this.onChanged();
                  }
               } else if (!other.inGamePurchaseDetails_.isEmpty()) {
                  if (this.inGamePurchaseDetailsBuilder_.isEmpty()) {
                     this.inGamePurchaseDetailsBuilder_.dispose();
                     this.inGamePurchaseDetailsBuilder_ = null;
                     this.inGamePurchaseDetails_ = other.inGamePurchaseDetails_;
                     this.bitField0_ &= -65;
                     this.inGamePurchaseDetailsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? this.getInGamePurchaseDetailsFieldBuilder() : null;
                  } else {
                     this.inGamePurchaseDetailsBuilder_.addAllMessages(other.inGamePurchaseDetails_);
                  }
               }

               if (other.getIsItemFreeFiat()) {
                  this.setIsItemFreeFiat(other.getIsItemFreeFiat());
               }

               if (other.getIsItemFreeIngame()) {
                  this.setIsItemFreeIngame(other.getIsItemFreeIngame());
               }

               if (other.getTimeElapsedSinceEnterPage() != 0L) {
                  this.setTimeElapsedSinceEnterPage(other.getTimeElapsedSinceEnterPage());
               }

               if (!other.getRootStorePageSessionId().isEmpty()) {
                  this.rootStorePageSessionId_ = other.rootStorePageSessionId_;
                  this.onChanged();
               }

               if (other.getPairId() != 0L) {
                  this.setPairId(other.getPairId());
               }

               if (!other.getStorePageName().isEmpty()) {
                  this.storePageName_ = other.storePageName_;
                  this.onChanged();
               }

               if (!other.getRootStorePageName().isEmpty()) {
                  this.rootStorePageName_ = other.rootStorePageName_;
                  this.onChanged();
               }

               if (other.accessType_ != 0) {
                  this.setAccessTypeValue(other.getAccessTypeValue());
               }

               if (!other.getFiatFormattedPrice().isEmpty()) {
                  this.fiatFormattedPrice_ = other.fiatFormattedPrice_;
                  this.onChanged();
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final CommonTelemetryShop.CommonTelemetryShopClick.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (CommonTelemetryShop.CommonTelemetryShopClick.Builder)super.mergeUnknownFields(unknownFields);
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder removeInGamePurchaseDetails(int index) {
            RepeatedFieldBuilderV3<CommonTelemetryShop.InGamePurchaseDetails, CommonTelemetryShop.InGamePurchaseDetails.Builder, CommonTelemetryShop.InGamePurchaseDetailsOrBuilder> inGamePurchaseDetailsBuilder_ = this.inGamePurchaseDetailsBuilder_;
            if (inGamePurchaseDetailsBuilder_ == null) {
               this.ensureInGamePurchaseDetailsIsMutable();
               this.inGamePurchaseDetails_.remove(index);
               this.onChanged();
            } else {
               inGamePurchaseDetailsBuilder_.remove(index);
            }

            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setAccessType(CommonTelemetryShop.CommonTelemetryShopClick.AccessType value) {
            if (value == null) {
               throw null;
            } else {
               this.accessType_ = value.getNumber();
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setAccessTypeValue(int value) {
            this.accessType_ = value;
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setConsolidatedItemId(String value) {
            if (value == null) {
               throw null;
            } else {
               this.consolidatedItemId_ = value;
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setConsolidatedItemIdBytes(ByteString value) {
            if (value == null) {
               throw null;
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.consolidatedItemId_ = value;
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setCurrency(String value) {
            if (value == null) {
               throw null;
            } else {
               this.currency_ = value;
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setCurrencyBytes(ByteString value) {
            if (value == null) {
               throw null;
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.currency_ = value;
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setFiatFormattedPrice(String value) {
            if (value == null) {
               throw null;
            } else {
               this.fiatFormattedPrice_ = value;
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setFiatFormattedPriceBytes(ByteString value) {
            if (value == null) {
               throw null;
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.fiatFormattedPrice_ = value;
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setFiatPrice(long value) {
            this.fiatPrice_ = value;
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (CommonTelemetryShop.CommonTelemetryShopClick.Builder)super.setField(field, value);
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setInGamePurchaseDetails(int index, CommonTelemetryShop.InGamePurchaseDetails.Builder builderForValue) {
            RepeatedFieldBuilderV3<CommonTelemetryShop.InGamePurchaseDetails, CommonTelemetryShop.InGamePurchaseDetails.Builder, CommonTelemetryShop.InGamePurchaseDetailsOrBuilder> inGamePurchaseDetailsBuilder_ = this.inGamePurchaseDetailsBuilder_;
            if (inGamePurchaseDetailsBuilder_ == null) {
               this.ensureInGamePurchaseDetailsIsMutable();
               this.inGamePurchaseDetails_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               inGamePurchaseDetailsBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setInGamePurchaseDetails(int index, CommonTelemetryShop.InGamePurchaseDetails value) {
            RepeatedFieldBuilderV3<CommonTelemetryShop.InGamePurchaseDetails, CommonTelemetryShop.InGamePurchaseDetails.Builder, CommonTelemetryShop.InGamePurchaseDetailsOrBuilder> inGamePurchaseDetailsBuilder_ = this.inGamePurchaseDetailsBuilder_;
            if (inGamePurchaseDetailsBuilder_ == null) {
               if (value == null) {
                  throw null;
               }

               this.ensureInGamePurchaseDetailsIsMutable();
               this.inGamePurchaseDetails_.set(index, value);
               this.onChanged();
            } else {
               inGamePurchaseDetailsBuilder_.setMessage(index, value);
            }

            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setIsItemFreeFiat(boolean value) {
            this.isItemFreeFiat_ = value;
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setIsItemFreeIngame(boolean value) {
            this.isItemFreeIngame_ = value;
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setItemId(String value) {
            if (value == null) {
               throw null;
            } else {
               this.itemId_ = value;
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setItemIdBytes(ByteString value) {
            if (value == null) {
               throw null;
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.itemId_ = value;
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setPairId(long value) {
            this.pairId_ = value;
            this.onChanged();
            return this;
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (CommonTelemetryShop.CommonTelemetryShopClick.Builder)super.setRepeatedField(field, index, value);
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setRootStorePageName(String value) {
            if (value == null) {
               throw null;
            } else {
               this.rootStorePageName_ = value;
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setRootStorePageNameBytes(ByteString value) {
            if (value == null) {
               throw null;
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.rootStorePageName_ = value;
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setRootStorePageSessionId(String value) {
            if (value == null) {
               throw null;
            } else {
               this.rootStorePageSessionId_ = value;
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setRootStorePageSessionIdBytes(ByteString value) {
            if (value == null) {
               throw null;
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.rootStorePageSessionId_ = value;
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setShoppingPageClickId(String value) {
            if (value == null) {
               throw null;
            } else {
               this.shoppingPageClickId_ = value;
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setShoppingPageClickIdBytes(ByteString value) {
            if (value == null) {
               throw null;
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.shoppingPageClickId_ = value;
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setSkuId(String value) {
            if (value == null) {
               throw null;
            } else {
               this.skuId_ = value;
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setSkuIdBytes(ByteString value) {
            if (value == null) {
               throw null;
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.skuId_ = value;
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setStorePageName(String value) {
            if (value == null) {
               throw null;
            } else {
               this.storePageName_ = value;
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setStorePageNameBytes(ByteString value) {
            if (value == null) {
               throw null;
            } else {
               AbstractMessageLite.checkByteStringIsUtf8(value);
               this.storePageName_ = value;
               this.onChanged();
               return this;
            }
         }

         public CommonTelemetryShop.CommonTelemetryShopClick.Builder setTimeElapsedSinceEnterPage(long value) {
            this.timeElapsedSinceEnterPage_ = value;
            this.onChanged();
            return this;
         }

         public final CommonTelemetryShop.CommonTelemetryShopClick.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (CommonTelemetryShop.CommonTelemetryShopClick.Builder)super.setUnknownFieldsProto3(unknownFields);
         }
      }

      public static enum AccessType implements ProtocolMessageEnum {
         UNSPECIFIED(0),
         PASSIVE(1),
         ACTIVE(2),
         UNRECOGNIZED(-1);

         public static final int ACTIVE_VALUE = 2;
         public static final int PASSIVE_VALUE = 1;
         public static final int UNSPECIFIED_VALUE = 0;
         private static final Internal.EnumLiteMap<CommonTelemetryShop.CommonTelemetryShopClick.AccessType> internalValueMap = new Internal.EnumLiteMap<CommonTelemetryShop.CommonTelemetryShopClick.AccessType>() {
            public CommonTelemetryShop.CommonTelemetryShopClick.AccessType findValueByNumber(int number) {
               return CommonTelemetryShop.CommonTelemetryShopClick.AccessType.forNumber(number);
            }
         };
         private static final CommonTelemetryShop.CommonTelemetryShopClick.AccessType[] VALUES = values();
         private final int value;

         private AccessType(int value) {
            this.value = value;
         }

         public static CommonTelemetryShop.CommonTelemetryShopClick.AccessType forNumber(int value) {
            switch(value) {
               case 0:
                  return UNSPECIFIED;
               case 1:
                  return PASSIVE;
               case 2:
                  return ACTIVE;
               default:
                  return null;
            }
         }

         public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor)CommonTelemetryShop.CommonTelemetryShopClick.getDescriptor().getEnumTypes().get(0);
         }

         public static Internal.EnumLiteMap<CommonTelemetryShop.CommonTelemetryShopClick.AccessType> internalGetValueMap() {
            return internalValueMap;
         }

         @Deprecated
         public static CommonTelemetryShop.CommonTelemetryShopClick.AccessType valueOf(int value) {
            return forNumber(value);
         }

         public static CommonTelemetryShop.CommonTelemetryShopClick.AccessType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
               throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else {
               return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
            }
         }

         public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
         }

         public final int getNumber() {
            if (this == UNRECOGNIZED) {
               throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
               return this.value;
            }
         }

         public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
         }
      }
   }
}
