/*
 * Reads a cast stream's language data from untyped maps. Every entry of streamLanguages must be a
 * Map, or the casts throw ClassCastException.
 */
package cyridor.apps.dataclasses.videobuster.de

import java.util.Locale

data class CastStreamData(
	private val streamData: Map<*, *> = emptyMap<Any,Any>(),
	val streamLanguages: List<*> = emptyList<Any>(),
	private val playingLanguage: Map<*, *>? = emptyMap<Any,Any>(),
	private val receiverVolume: Map<*, *> = emptyMap<Any,Any>()
) {
	/**
	 * Returns lang and channels of the first entry whose lang equals search, or null if none
	 * matches. A missing channels value becomes the string "null".
	 */
	fun getLangToChange(search: String) : Pair<String, String>?{
		for (stream in streamLanguages){
			stream as Map<*,*>
			if(stream["lang"] == search){
				return Pair(stream["lang"].toString(), stream["channels"].toString())
			}
		}
		return null
	}

	fun getLanguages(): Triple<Map<Int, Boolean>, List<String>, List<String>> {
		  val language=playingLanguage?.get("lang") ?: mapOf(
			  Pair(
				"", ""
			)
		)
		  val helper=LinkedHashMap<Int, Boolean>()
		  val helperLang=ArrayList<String>()
		  val helperLangString=ArrayList<String>()
		  // Entries without lang are skipped but keep their index. For example, [{lang=de}, {},
		  // {lang=en}] with en playing gives {0=false, 2=true} and [de, en].
		  streamLanguages.forEachIndexed { index, item ->
			  item as Map<*,*>
			  item["lang"]?.let {
				  if(it == language){
					  helper[index] = true
				  } else if (it != language) {
					  helper[index] = false
				  }
				  helperLang.add(it.toString())
				  helperLangString.add(Locale.forLanguageTag(it.toString()).displayLanguage)
			  }

		  }

		 return Triple(helper,helperLang,helperLangString)
	  }

}
