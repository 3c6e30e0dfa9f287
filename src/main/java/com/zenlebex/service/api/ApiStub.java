/*
 * Declares the calls this program can make for catalogue and shop data, without any
 * implementation: product sets, categories, facets, products and their details, search
 * suggestions, configuration, footnotes, banner, imprint and promotions. Each method pairs a path
 * with the keys its arguments are sent under, and names the model type of its reply. Only the
 * product listing and product details calls carry an Authorization value. The interface is marked
 * deprecated.
 */
package com.zenlebex.service.api;

import a2.w0.c;
import a2.w0.d;
import a2.w0.e;
import a2.w0.f;
import a2.w0.i;
import a2.w0.j;

import com.zenlebex.models.ProductCategory;
import com.zenlebex.service.model.AdBanner;
import com.zenlebex.service.model.ApiFacetGroup;
import com.zenlebex.service.model.ApiResponse;
import com.zenlebex.service.model.Footnote;
import com.zenlebex.service.model.Imprint;
import com.zenlebex.service.model.Product;
import com.zenlebex.service.model.ProductDetails;
import com.zenlebex.service.model.ProductSet;
import com.zenlebex.service.model.SearchSuggestions;
import com.zenlebex.service.model.ShopConfiguration;
import com.zenlebex.service.model.TellAFriend;
import com.zenlebex.service.model.promotions.Promotions;

import java.util.List;
import java.util.Map;

import r1.c.l.h;

import t1.a.t;

@Deprecated
public interface ApiStub {
  @e("productsets")
  t<ApiResponse<Map<String, List<ProductSet>>>> getProductSets(@j("sort_by") h comparator);

  @e("productsets/{productSetId}")
  t<ApiResponse<ProductSet>> getProductSet(@i("productSetId") String productSetId);

  /**
   * The path already fixes two property values in its own query text, so callers supply only the
   * four filters. getFacets below takes the same four filters in the same order.
   */
  @e("categories?property=name&property=available")
  t<ApiResponse<ProductCategory>> getCategoriesFilteredByFacets(
          @j("product_set") String productSet,
          @j("category_id") String categoryId,
          @j("facet") List<String> facet,
          @j("search") String search);

  @e("facets")
  t<ApiResponse<ApiFacetGroup>> getFacets(
          @j("product_set") String productSet,
          @j("category_id") String categoryId,
          @j("facet") List<String> facet,
          @j("search") String search);

  /**
   * The page index is a primitive int, so a value is always given. pageSize and minAmount are
   * boxed Integers and may be passed as null.
   */
  @e("products")
  t<ApiResponse<Product>> getProductsFilteredByCategoryAndFacets(
          @f("Authorization") String authorizationHeader,
          @j("product_set") String productSet,
          @j("category_id") String categoryId,
          @j("global_product_ids") String globalProductIds,
          @j("facet") List<String> facet,
          @j("search") String search,
          @j("page") int pageIndex,
          @j("sort_by") h comparator,
          @j("page_size") Integer pageSize,
          @j("min_amount") Integer minAmount);

  @e("products/{productId}")
  t<ApiResponse<ProductDetails>> getProductDetails(
          @f("Authorization") String authorizationHeader,
          @i("productId") String productId,
          @j("visit") boolean recordVisit);

  @e("suggestions")
  t<ApiResponse<SearchSuggestions>> getSearchSuggestions(@j("term") String searchTerm);

  @e("shop/configuration")
  t<ApiResponse<ShopConfiguration>> getConfiguration();

  @e("shop/footnotes")
  t<ApiResponse<Footnote>> getFootNotes();

  /**
   * This call shares the shop/configuration path with getConfiguration but declares TellAFriend as
   * its reply type.
   */
  @e("shop/configuration")
  t<ApiResponse<TellAFriend>> getTellAFriend();

  @d
  @a2.w0.h("visitor/new_password")
  t<ApiResponse<Void>> sendPasswordRequest(@c("email") String userName);

  /**
   * This call and getImprint hold a full absolute address rather than a path relative to the
   * others. The reply type of getImprint is not wrapped in ApiResponse.
   */
  @e("https://static.shop.example/stuff/banner/apps/banner.json")
  t<ApiResponse<AdBanner>> getAdBanner();

  @e("https://www.shop.example/cms/about/about.imprint.json")
  t<Imprint> getImprint();

  @e("promotions")
  t<ApiResponse<Promotions>> getPromotions();
}
