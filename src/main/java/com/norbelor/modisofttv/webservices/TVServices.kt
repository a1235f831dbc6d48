/*
 * Wraps the remote TV service: pairing a device, fetching its playlist and lottery template,
 * downloading content archives and deleting a pair code. Each JSON method builds a Retrofit call
 * from TVServiceInterface, hands it to callWebservice with success and failure lambdas, and parses
 * the returned string into its response type. An empty body or a failed parse reaches the caller
 * as getGenericErrorString(). Downloads skip callWebservice: they enqueue the call themselves and
 * write the body to disk off the calling thread.
 */
package com.norbelor.modisofttv.webservices

import android.os.AsyncTask

import com.norbelor.modisofttv.extensions.getDeviceId
import com.norbelor.modisofttv.extensions.getManufacturer
import com.norbelor.modisofttv.extensions.getModel
import com.norbelor.modisofttv.extensions.appVersion
import com.norbelor.modisofttv.extensions.currentDate
import com.norbelor.modisofttv.extensions.toString
import com.norbelor.modisofttv.model.GenericResponse
import com.norbelor.modisofttv.model.LotteryResponse
import com.norbelor.modisofttv.model.PlayListResponse
import com.norbelor.modisofttv.model.TVPairCodeResponse
import com.norbelor.modisofttv.module.app.App
import com.norbelor.modisofttv.module.database.entities.ContentData
import com.norbelor.modisofttv.module.msconstants.ContentEnumType
import com.norbelor.modisofttv.module.msconstants.EnumDateFormat
import com.norbelor.modisofttv.module.msresources.MSResources
import com.norbelor.modisofttv.module.msresources.UiModeType

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TVServices: BaseService() {

	fun getTVPairCode(success:(TVPairCodeResponse)->Unit, failure:(String)->Unit ){
		// Code is the current date formatted with formate6, then the fixed "_MODPAIR" suffix.
		val code = "${currentDate().toString(EnumDateFormat.formate6)}_MODPAIR"
		val manufacturer = getManufacturer()
		val model = getModel()
		// device type code sent with the pair request
		val type = when(MSResources.getAppUiModeType()){
			// Phone sends 1, TABLET sends 2, and every other UI mode sends 3.
			UiModeType.Phone-> 1
			UiModeType.TABLET-> 2
			else -> 3
		}
		val deviceId = getDeviceId()
		val appVersion = App.applicationContext().appVersion()		

		val call = TVServiceInterface.create().getTVPairCode(
			code, 
			manufacturer, 
			model,
			type,
			deviceId,
			appVersion
		)

		// Both outcomes are re-posted to AsyncTask's background executor, so success and failure
		// never run on the thread callWebservice called back on; callers must switch threads for
		// UI work.
		this.callWebservice(call,{s->
			AsyncTask.execute {

				// A null body and an empty body are handled alike and both yield the generic
				// error.
				if(!s.isNullOrEmpty()){
					val response = parseJsonString(s, isJSONArray = false, classOfT = TVPairCodeResponse::class.java)

					if(response != null){
						success(response)
					}else{
						failure(getGenericErrorString())
					}
				}else{
					failure(getGenericErrorString())
				}
					
			}
		},{it->
			AsyncTask.execute {
				failure(it)
			}
		})        
	}


	fun getPlayList(pairCode: String, success:(PlayListResponse)->Unit, failure:(String)->Unit ){
		
		val appVersion = App.applicationContext().appVersion()		

		val call = TVServiceInterface.create().getPlayList(
			pairCode, 
			appVersion
		)

		// Unlike getTVPairCode, these lambdas call success and failure directly on whatever thread
		// callWebservice uses.
		this.callWebservice(call,{s->
				if(!s.isNullOrEmpty()){
					val response = parseJsonString(s, isJSONArray = false, classOfT = PlayListResponse::class.java)

					if(response != null){
						success(response)
					}else{
						failure(getGenericErrorString())
					}
				}else{
					failure(getGenericErrorString())
				}
		},{it->
				failure(it)
		})        
	}

	fun getLotteryTemplate(pairCode: String,lastUpdatedOn:String, priceLegend:String, success:(LotteryResponse)->Unit, failure:(String)->Unit ){
		
		val appVersion = App.applicationContext().appVersion()		

		// Uses the download client instead of create(); lastUpdatedOn and priceLegend are passed
		// through unchanged.
		val call = TVServiceInterface.createClientForDownload().getTVTemplateConfig(
			pairCode, 
			appVersion,
			lastUpdatedOn,
			priceLegend
		)

		this.callWebservice(call,{s->
				if(!s.isNullOrEmpty()){
					val response = parseJsonString(s, isJSONArray = false, classOfT = LotteryResponse::class.java)

					if(response != null){
						success(response)
					}else{
						failure(getGenericErrorString())
					}
				}else{
					failure(getGenericErrorString())
				}
		},{it->
				failure(it)
		})
	}

	fun downloadZipFile(pairCode: String, contentData:ContentData, callback: (Boolean, String?) -> Unit) {
        
		// Retrofit calls onResponse for HTTP error statuses too, and then body() is null, so the
		// outcome depends on writeFileResponseToDisk returning false for a null body. The error
		// string is always null on this path.
		fun processResponse(response: Response<ResponseBody>?) {
			AsyncTask.execute{
                val result = writeFileResponseToDisk(response?.body(), contentData.getContentParentFolder(), contentData.getContentTempDownloadFile(),true)
                callback(result,null)
            }   
		}

		val appVersion = App.applicationContext().appVersion()

        // PlayList content is fetched as a template file keyed by contentId; any other content
        // type is fetched as a slide show file keyed by rowId.
        val call = if(contentData.getContentEnumType() == ContentEnumType.PlayList){
			TVServiceInterface.createClientForDownload().getTemplateFile(
				pairCode, 
				appVersion,
				contentData.contentId
			)
		} else {
			TVServiceInterface.createClientForDownload().getSlideShowFile(
				pairCode, 
				appVersion,
				contentData.rowId
			)
		} 
		 

		call.enqueue(object: Callback<ResponseBody> {
            
			override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
				processResponse(response)
            }

            // Only transport failures reach here; they report false with the text from
            // getErrorString, and no file is written.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                val errorString = this@TVServices.getErrorString(t)
                callback.invoke(false, errorString)
            }
        })
	}

	fun deletePairCode( pairCode: String, success:(GenericResponse)->Unit, failure:(String)->Unit ){

		// Only the pair code is sent, without the app version; the result is parsed as
		// GenericResponse using the same empty-body and parse-failure rules.
		val call = TVServiceInterface.create().deletePairCode(
			pairCode
		)

		this.callWebservice(call,{s->
			if(!s.isNullOrEmpty()){
				val response = parseJsonString(s, isJSONArray = false, classOfT = GenericResponse::class.java)

				if(response != null){
					success(response)
				}else{
					failure(getGenericErrorString())
				}
			}else{
				failure(getGenericErrorString())
			}
				
		},{it->
			failure(it)
		})
	}
	
	
}
