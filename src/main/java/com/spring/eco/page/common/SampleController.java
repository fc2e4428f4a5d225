/*
 * Maps three GET paths to view names and leaves the model untouched: /sample and /sample2 render
 * sample templates, /page/sample/api renders sample/api.
 */
package com.spring.eco.page.common;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;

@Controller
public class SampleController {
	
	@GetMapping("/sample")
	public String sampleHome(Model model) {
		return "sample/test";
	}
	
	@GetMapping("/sample2")
	public String sample2Home(Model model) {
		return "sample/test2";
	}
	
	@GetMapping(value="/page/sample/api")
	public String sampleAPIHome(Model model) {
		return "sample/api";
	}
	
}
